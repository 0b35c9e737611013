// Stand-in of the task framework: runs the tasks highest priority first; a task that acts becomes
// the current task, and a blocking one ends the tick.
package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class TaskManager
{
	private final List<Task> tasks = new ArrayList<>();
	private String currentTask;

	public void add(Task task)
	{
		tasks.add(task);
		tasks.sort(Comparator.comparingInt((Task t) -> t.getClass().getAnnotation(TaskDesc.class).priority()).reversed());
	}

	public List<Task> getTasks()
	{
		return tasks;
	}

	public void run()
	{
		for (Task task : tasks)
		{
			if (task.run())
			{
				TaskDesc desc = task.getClass().getAnnotation(TaskDesc.class);
				currentTask = desc.name();
				if (desc.blocking())
				{
					return;
				}
			}
		}
	}

	public String getCurrentTask()
	{
		return currentTask;
	}
}
