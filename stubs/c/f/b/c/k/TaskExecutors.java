// Stand-in for Play services' TaskExecutors under its full name (the same executors as j_2).
package c.f.b.c.k;

public final class TaskExecutors extends j_2 {
}
