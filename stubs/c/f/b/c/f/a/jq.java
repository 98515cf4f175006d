// Stand-in for Google Mobile Ads' fallback loader builder (plain): with no unit id it loads nothing.
package c.f.b.c.f.a;

public class jq {
    String unitId;
    e50 listener;
}
