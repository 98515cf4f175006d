// Stand-in for Firestore's Source (only the value this app uses).
package c.f.e.u;

public enum b0 {
    DEFAULT
}
