package androidx.work.impl;

/**
 * Stand-in for the work library's WorkDatabase: the store of scheduled work that the app's work
 * scheduling ({@code WorkSchedulerImpl.database}, {@code WorkProcessor.workDatabase}) holds. Its
 * data access members ({@code workSpecDao()}, {@code dependencyDao()}, {@code A()}, {@code B()},
 * {@code C()}, {@code e(...)}) return the app's own work-spec types and are written with them.
 */
public class WorkDatabase {
}
