package androidx.biometric;

/** Stand-in for a minified androidx.biometric type that AppState only holds. */
public class t_2 {
}
