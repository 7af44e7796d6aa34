/*
 * Program entry point that opens the Welcome_frame window.
 */
package britevio;

public class shopmain {
    public static void main(String[] args) {
        new Welcome_frame();
    }
}
