package androidx.biometric;

/** Stand-in for androidx.biometric's BiometricPrompt, a type that AppState only holds. */
public class BiometricPrompt {
}
