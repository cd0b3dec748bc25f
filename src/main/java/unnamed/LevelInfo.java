/*
 * Plain data holder with two public ints, posX and posY, and a label string, and no behaviour.
 */
package unnamed;

public class LevelInfo {
	  public int posX, posY;
	  public String label;
	 

	  public LevelInfo() {
	  }
	}
