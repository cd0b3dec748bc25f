/*
 * Runs the menu's pending action when the timer fires.
 */
package unnamed;

class MenuActionTask extends java.util.TimerTask {
    final MenuCanvas menu;

    MenuActionTask(MenuCanvas menu) {
        this.menu = menu;
    }

    public void run() {
        MenuCanvas.triggerAction(menu);
    }
}
