// Stand-in for Firebase's AnalyticsConnector.AnalyticsConnectorHandle under its renamed name: no members are called.
package listener;

public interface ListenerContract {
}
