// Stand-in for the inlined Google Play billing library (a billing service, not rebuilt): the purchase token to consume.
package billing;

public class TokenParams {
    public String token;
}
