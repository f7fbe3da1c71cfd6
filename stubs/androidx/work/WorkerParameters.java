package androidx.work;

import java.util.UUID;

import unnamed.WorkInputData;

/**
 * Stand-in for the work library's WorkerParameters: what a worker is created with, the id of its
 * work request, the request's input data and how many earlier runs asked to be retried.
 */
public final class WorkerParameters {
    final UUID id;
    final WorkInputData inputData;
    final int runAttemptCount;

    public WorkerParameters(UUID id, WorkInputData inputData, int runAttemptCount) {
        this.id = id;
        this.inputData = inputData;
        this.runAttemptCount = runAttemptCount;
    }
}
