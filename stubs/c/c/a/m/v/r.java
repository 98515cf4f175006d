// Stand-in for Glide's GlideException (the cause of a failed load).
package c.c.a.m.v;

public class r extends Exception {
    public r(String message, Throwable cause) {
        super(message, cause);
    }
}
