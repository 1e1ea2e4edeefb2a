// Stand-in for Crashlytics' SettingsProvider; the crash writer only passes it along.
package settings;

public interface SettingsProvider {
}
