package unnamed;

/**
 * Defines specialized attributes for utility item.
 */
public final class UtilityViewAttributes {

  /**
   * UtilityItemView reads entries by index: 0 description, 1 title, 2 icon, 3 activity, 4 package.
   */
  public static final int[] styleableAttributes = new int[] {
	  2130969096, 
	  2130969725, 
	  2130969849, 
	  2130970077, 
	  2130970078,
  };
}
