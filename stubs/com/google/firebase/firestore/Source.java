// Stand-in for Firestore's Source (only the value this app uses).
package com.google.firebase.firestore;

public enum Source {
    DEFAULT
}
