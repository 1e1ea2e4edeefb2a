// Stand-in for Google Sign-In's internal options holder (obfuscated, merged name ArticleConfig): passed
// to the sign-in stores' constructors only. No member is called.
package i6;

public class ArticleConfig {
}
