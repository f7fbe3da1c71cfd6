package androidx.work;

import java.util.UUID;

import unnamed.WorkInputData;

/**
 * Stand-in for the work library's WorkerParameters: what a worker is created with, the id of its
 * work request and the request's input data.
 */
public final class WorkerParameters {
    final UUID id;
    final WorkInputData inputData;

    public WorkerParameters(UUID id, WorkInputData inputData) {
        this.id = id;
        this.inputData = inputData;
    }
}
