// Stand-in for Facebook's UserSettingsManager (a.e = initialize): only the members the dispatchers call.
package app.click;

public final class l0_2 {
    public static final l0_2 a = new l0_2();

    private l0_2() {
    }

    public void e() {
    }
}
