package unnamed;

import android.app.job.JobService;
import android.content.Context;

/** A job service whose upload work runs on the executor of its dependencies. */
public abstract class UploadJobService extends JobService {
    /** The dependencies of the job, made from the application context. */
    public abstract TaskExecutor getDependencies(Context context);
}
