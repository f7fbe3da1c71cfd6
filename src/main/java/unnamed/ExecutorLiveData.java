/*
 * Live data that, each time it becomes active, loads the file list on its owner's executor through
 * SwitchRunnable task 2, which posts the list back here.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorLiveData extends DeferredTask
{
	final FilePickerViewModel owner;
   
   public ExecutorLiveData(FilePickerViewModel model)
   {
      super();
      owner = model;
   }
   
   @Override
   protected final void onActive()
	{
		FilePickerViewModel filePickerModel = this.owner;
		Executor executor = filePickerModel.executor;
		SwitchRunnable run = new SwitchRunnable(this, 2);
		executor.execute(run);
   }
}
