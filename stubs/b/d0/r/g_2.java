// Stand-in for WorkManager's database callback type (the app only casts to it).
package b.d0.r;

public class g_2 extends b.v.o.b_2 {
}
