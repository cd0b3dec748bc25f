package unnamed;

/**
 * Timer task that hands the logo screen to LogoCanvas.finish.
 */
class LogoTask extends java.util.TimerTask {
    final LogoCanvas logo;
    LogoTask(LogoCanvas logo) {
        this.logo = logo;
    }
    public void run() {
        logo.finish();
    }
}
