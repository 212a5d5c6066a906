/*
 * Builds and shows the demo window; main posts it to the Swing event thread.
 */
package app;

class DemoLauncher implements Runnable {
    @Override
    public void run() {
        SimpleTableDemo.createAndShowGUI();
    }
}
