// Stand-in for Glide's DataSource (only the values this stand-in reports).
package c.c.a.m;

public enum a_2 {
    LOCAL, REMOTE
}
