package com.google.android.gms.learning.internal.training;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;

/**
 * Stand-in for the services library's in-app training job: a job service whose job trains the
 * app's registered on-device models. The stand-in registers no model, so each job ends once
 * started.
 */
public class InAppJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        Context context = getApplicationContext();
        new Thread(() -> $r8$lambda$wGTbZvGEx_6IMYqXNyFkbKAd_QQ(this, context, params)).start();
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }

    /** Runs the job's training for the context, then ends the job. */
    public static void $r8$lambda$wGTbZvGEx_6IMYqXNyFkbKAd_QQ(InAppJobService service, Context context,
            JobParameters params) {
        // No model is registered with the stand-in, so there is nothing to train.
        $r8$lambda$lnOyusCEWAMjLtfqi35AmRHQcnA(service, params);
    }

    /** Ends the job without asking for it to run again. */
    public static void $r8$lambda$lnOyusCEWAMjLtfqi35AmRHQcnA(InAppJobService service, JobParameters params) {
        service.jobFinished(params, false);
    }
}
