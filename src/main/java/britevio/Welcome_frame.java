/*
 * Builds the full-screen, fixed-size "Welcome" window with a large white label stacked over one
 * orange button. Clicking the button constructs a Shopmenu, which shows itself, and then disposes
 * this window.
 */
package britevio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Full-screen frame that the program opens first; its button leads to the shop menu. Constructing
 * it shows it, and closing it ends the program.
 */
public class Welcome_frame extends JFrame{


    Welcome_frame()
    {

        super("Welcome");
        setResizable(false);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Casting the double screen width and height truncates them; the window is sized to the
        // screen rather than set to a maximized state.
        setSize((int) screenSize.getWidth(), (int) screenSize.getHeight());
        JLabel jlb = new JLabel("WELCOME");
        jlb.setForeground(Color.white);
        jlb.setFont(new Font("Arial",Font.PLAIN,100));
        JPanel pane1 = new JPanel();
        pane1.setBackground(Color.gray);
        pane1.add(jlb);
        JButton shops = new JButton("SHOPS");
        shops.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                new Shopmenu();
                // Dispose runs after the Shopmenu already exists and fires no window-closing
                // event, so EXIT_ON_CLOSE does not end the program here.
                dispose();
            }
        });
        shops.setBackground(Color.orange);
        shops.setFont(new Font("Arial",Font.PLAIN,75));
        JPanel pane2 = new JPanel();
        pane2.setBackground(Color.gray);
        pane2.add(shops);
        JPanel jp1 = new JPanel();
        // Vertical BoxLayout keeps the label panel above the button panel, and each panel's
        // default FlowLayout centres its child.
        jp1.setLayout(new BoxLayout(jp1,BoxLayout.Y_AXIS));
        jp1.add(pane1);
        jp1.add(pane2);
        add(jp1);

        // Made visible only after all components are added.
        setVisible(true);
    }
}
