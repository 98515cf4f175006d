// Stand-in for a uCrop callback interface (only what c.k.a.s needs to compile).
package c.k.a.o;

public interface d_2 {
}
