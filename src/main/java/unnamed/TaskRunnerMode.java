/*
 * Maps three task runner modes to fixed int codes 0 to 2 and back.
 */
package unnamed;

/** 任务执行器模式。 */
public enum TaskRunnerMode implements IdentifiedByCode {
    TASK_RUNNER_UNDEFINED(0),
    TASK_RUNNER_PRODUCTION(1),
    TASK_RUNNER_DETERMINISTIC_FOR_TESTS(2);

    @Override
    public final int getNumber() {
        return this.number;
    }

    @Override
    public final String toString() {
      // Prints the code instead of the constant name, so TASK_RUNNER_PRODUCTION prints "1"; name()
      // still returns the name.
      return Integer.toString(this.number);
    }

    /**根据给定的整数代码值返回“TaskRunnerMode”枚举，未知值返回 null。*/
    public static TaskRunnerMode forNumber(int value) {
        // Codes outside 0 to 2, such as 5, return null, so callers must check.
        switch (value) {
            case 0: return TASK_RUNNER_UNDEFINED;
            case 1: return TASK_RUNNER_PRODUCTION;
            case 2: return TASK_RUNNER_DETERMINISTIC_FOR_TESTS;
            default: return null;
        }
    }

    TaskRunnerMode(int i) {
        this.number = i;
    }

    /** 此枚举的代码值。 */
    public final int number;
}
