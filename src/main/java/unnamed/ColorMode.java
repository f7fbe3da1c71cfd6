/*
 * Maps three color modes to fixed int codes 0 to 2 and back.
 */
package unnamed;

/**
 * 颜色模式。
 */
public enum ColorMode implements IdentifiedByCode {
    /** 无效颜色模式。 */
    COLOR_MODE_INVALID(0),

    /** 系统默认颜色模式。 */
    COLOR_MODE_SYSTEM_DEFAULT(1),

    /** DisplayP3 透传颜色模式。 */
    COLOR_MODE_DISPLAY_P3_PASSTHROUGH(2);

    @Override
    public final int getNumber() {
        return this.number;
    }

    @Override
    public final String toString() {
      // Prints the code, not the constant name, so COLOR_MODE_DISPLAY_P3_PASSTHROUGH prints "2";
      // name() still gives the name.
      return Integer.toString(this.number);
    }

    /**根据给定的整数代码值返回“ColorMode”枚举，未知值返回 null。*/
    public static ColorMode forNumber(int value) {
        // Any code outside 0 to 2, such as 3 or -1, returns null, so callers must check.
        switch (value) {
            case 0: return COLOR_MODE_INVALID;
            case 1: return COLOR_MODE_SYSTEM_DEFAULT;
            case 2: return COLOR_MODE_DISPLAY_P3_PASSTHROUGH;
            default: return null;
        }
    }

    ColorMode(int i) {
        this.number = i;
    }

    /** 此枚举的代码值。 */
    public final int number;
}
