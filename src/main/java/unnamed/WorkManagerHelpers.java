/*
 * Groups static helpers: Glide module registration, a mapping from stage number to name, and
 * WorkManager routines. Those routines rewrite a work spec for a delegating remote worker, cancel
 * work and its dependents, and compute a next run time. cancelWork first updates the database,
 * then the in-memory processor under its lock, then every scheduler, all reached through one
 * StopWorkContext. cancelWorkInTransaction hands a TaskRunnable built from that same context to
 * the context's task executor.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.LinkedHashMap;
import java.util.List;

public final class WorkManagerHelpers {
    /**
     * Calls registerComponents on each module in list order. An AbstractMethodError is rethrown as
     * an IllegalStateException that names the module class and keeps the error as its cause, and
     * modules before the failing one stay registered.
     */
    public static void registerGlideModules(List glideModules) {
        for (GlideModule module : (List<GlideModule>) glideModules) {
            try {
                module.registerComponents();
            } catch (AbstractMethodError e) {
                throw new IllegalStateException("Attempting to register a Glide v3 module. If you see this, you or one of your dependencies may be including Glide v3 even though you're using Glide v4. You'll need to find and remove (or update) the offending dependency. The v3 module name is: ".concat(String.valueOf(module.getClass().getName())), e);
            }
        }
    }

    /**
     * Values 1 to 5 map to their stage names, and 0, negatives and anything above 5 all fall to
     * FINISHED.
     */
    public static String stageName(int generation) {
        switch (generation) {
            case 1: return "INITIALIZE";
            case 2: return "RESOURCE_CACHE";
            case 3: return "DATA_CACHE";
            case 4: return "SOURCE";
            case 5: return "ENCODE";
            default: return "FINISHED";
        }
    }

    public static final WorkSpecEntry migrateRemoteWorkerData(List list, WorkSpecEntry workSpec) {
        // Calling getClass() on list, and later on workSpec.input, only serves as a null check
        // that throws NullPointerException.
        list.getClass();
        boolean hasDelegatedWorkerName = workSpec.input.hasKeyWithValueOfType("androidx.work.multiprocess.RemoteListenableDelegatingWorker.ARGUMENT_REMOTE_LISTENABLE_WORKER_NAME", String.class);
        boolean hasRemoteListenableWorkerInfo = workSpec.input.hasKeyWithValueOfType("androidx.work.impl.workers.RemoteListenableWorker.ARGUMENT_PACKAGE_NAME", String.class) && workSpec.input.hasKeyWithValueOfType("androidx.work.impl.workers.RemoteListenableWorker.ARGUMENT_CLASS_NAME", String.class);
        // The spec is returned unchanged when it already names a delegated worker, or when the
        // package-name or class-name argument is missing or not a String. A second call on the
        // result therefore returns it as is.
        if (hasDelegatedWorkerName || !hasRemoteListenableWorkerInfo) return workSpec;
        String originalWorkerClassName = workSpec.workerClassName;
        LinkedHashMap workerData = new LinkedHashMap();
        workSpec.input.getClass();
        // Example: input {PACKAGE_NAME: p, CLASS_NAME: c} with workerClassName W becomes
        // {PACKAGE_NAME: p, CLASS_NAME: c, REMOTE_LISTENABLE_WORKER_NAME: W}, and the returned
        // copy carries the delegating worker's class name with this rebuilt input.
        DataBuilderUtils.putAll(workSpec.input.values, workerData);
        DataBuilderUtils.putString("androidx.work.multiprocess.RemoteListenableDelegatingWorker.ARGUMENT_REMOTE_LISTENABLE_WORKER_NAME", originalWorkerClassName, workerData);
        WorkInputData outputData = DataBuilderUtils.buildData(workerData);
        return WorkSpecEntry.copy$default(workSpec, null, null, "androidx.work.multiprocess.RemoteListenableDelegatingWorker", outputData, 0, 0L, 0, 0, 0L, 0, 33554411);
    }

    public static final void cancelWork(StopWorkContext ctx, String id) {
        WorkDatabase workDatabase = ctx.workDatabase;
        workDatabase.getClass();
        WorkSpecDao workSpecDao = workDatabase.workSpecDao();
        DependencyDao dependencyDao = workDatabase.dependencyDao();
        List idList = CollectionUtils.mutableListOf(new String[]{id});
        // Breadth-first walk: each removed id is cancelled unless it is already SUCCEEDED or
        // FAILED, and its dependents are appended, so the whole chain below id is reached. There
        // is no visited set, so an id reachable by two paths is visited more than once.
        while (!idList.isEmpty()) {
            String firstId = (String) CollectionUtils.removeFirst(idList);
            WorkState currentState = workSpecDao.getState(firstId);
            if (currentState != WorkState.SUCCEEDED && currentState != WorkState.FAILED) workSpecDao.setCancelled(firstId);
            List dependentIds = dependencyDao.getDependentWorkIds(firstId);
            idList.addAll(dependentIds);
        }
        WorkProcessor processor = ctx.processor;
        processor.getClass();
        WorkerWrapper wrapper;
        // Only the root id is recorded as cancelled and removed from the processor, inside its
        // lock. The returned wrapper is interrupted after the lock is released.
        synchronized (processor.lock) {
            Logger.get();
            processor.cancelledIds.add(id);
            wrapper = processor.cleanUpWorker(id);
        }
        WorkProcessor.interrupt(wrapper, 1);
        List schedulers = ctx.schedulers;
        // Each scheduler is told to cancel the root id only, since the dependents were marked
        // cancelled in the database above.
        for (WorkSpecScheduler scheduler : (List<WorkSpecScheduler>) schedulers) {
            scheduler.cancel(id);
        }
    }

    public static final void cancelWorkInTransaction(String id, StopWorkContext ctx) {
        TaskExecutor taskExecutor = ctx.taskExecutor;
        taskExecutor.getClass();
        taskExecutor.execute(new TaskRunnable(ctx.workDatabase, id, ctx, 10, (char[]) null));
    }

    public static final void scheduleWork(StopWorkContext stopWorkContext) {
        WorkConstraintsSetup.setup(stopWorkContext.context, stopWorkContext.workDatabase, stopWorkContext.schedulers);
    }

    public static int hashLong(long val) {
        // Folds the high 32 bits into the low ones before truncating. Example: 0x0000000100000005
        // XOR 1 leaves low bits 0x00000004, so the result is 4.
        return (int) (val ^ (val >>> 32));
    }

    public static final long hashWorkSpec(boolean isPeriodic, int runAttemptCount, int backoffPolicy, long backoffDelayDuration, long currentTimeMillis, int periodCount, boolean isFlexApplicable, long intervalDuration, long flexDuration, long periodStartTime, long calculatedNextScheduleTimeMillis) {
        // A backoffPolicy of 0 is rejected, and throw null raises a NullPointerException.
        if (backoffPolicy == 0) throw null;
        // 900000 ms = 15 minutes
        if (calculatedNextScheduleTimeMillis != Long.MAX_VALUE && isFlexApplicable) return periodCount == 0 ? calculatedNextScheduleTimeMillis : TimeUtils.coerceAtLeast(calculatedNextScheduleTimeMillis, currentTimeMillis + 900000L);
        if (isPeriodic) {
            // Policy 2 grows linearly, and any other nonzero policy doubles per attempt: a delay
            // of 30,000 with 3 attempts gives 90,000 or 120,000 (30,000 × 2²).
            long backoffDelay = backoffPolicy == 2
                ? backoffDelayDuration * runAttemptCount
                : (long) Math.scalb(backoffDelayDuration, runAttemptCount - 1);
            // 18000000 ms = 5 hours
            return currentTimeMillis + TimeUtils.coerceAtMost(backoffDelay, 18000000L);
        }
        // Without flex, a currentTimeMillis of -1 returns Long.MAX_VALUE, and any other value gets
        // the interval added.
        if (!isFlexApplicable) return currentTimeMillis == -1 ? Long.MAX_VALUE : currentTimeMillis + intervalDuration;
        // Example: now 1,000, periodCount 0, intervalDuration 600, periodStartTime 500 and
        // flexDuration 200 give nextOffset 600 and bonusOffset 300, so 1,900. With periodCount 1
        // the result is 1,000 + 500 = 1,500.
        long nextOffset = periodCount == 0 ? intervalDuration : periodStartTime;
        long bonusOffset = 0;
        if (flexDuration != periodStartTime && periodCount == 0) bonusOffset = periodStartTime - flexDuration;
        return currentTimeMillis + nextOffset + bonusOffset;
    }
}
