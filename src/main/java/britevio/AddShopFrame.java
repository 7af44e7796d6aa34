/*
 * Builds a full-screen Swing form for entering a new shop and saving it to the MySQL "shop" table.
 * The constructor stacks a title banner, seven labelled text fields and the ADD and Back buttons
 * in vertical BoxLayout panels, then shows the window. ADD parses hours and service duration as
 * integers, looks for an existing row with the same name, and inserts a seven-value row only when
 * none is found. Back opens Shopmenu and disposes this frame.
 */
package britevio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class AddShopFrame extends JFrame{


    AddShopFrame()
    {
       
        super("Add Shops");
        setResizable(false);
        // The window is sized to the full screen, and setResizable(false) keeps the user from
        // shrinking it.
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setSize((int) screenSize.getWidth(), (int) screenSize.getHeight());
        JLabel jlb = new JLabel("NEW SHOPS");
        jlb.setForeground(Color.white);
        jlb.setFont(new Font("Arial",Font.PLAIN,100));
        JPanel pane1 = new JPanel();
        pane1.setBackground(Color.gray);
        pane1.add(jlb);
        JPanel pane2 = new JPanel();
        JPanel pane3 = new JPanel();
        JPanel jp1 = new JPanel();
        // jp1 stacks its children top to bottom in the order they are added: banner pane1, empty
        // spacer pane2, form pane4, then button row pane3.
        jp1.setLayout(new BoxLayout(jp1,BoxLayout.Y_AXIS));
        jp1.add(pane1);
        jp1.add(pane2);
        JButton add = new JButton("ADD");
        JPanel pane4 = new JPanel();
        // pane4 lays out labels and fields vertically, so each label sits directly above its
        // field, and the add order below is the on-screen order.
        pane4.setLayout(new BoxLayout(pane4,BoxLayout.Y_AXIS));
        JLabel name = new JLabel("Name : ");
        name.setFont(new Font("Arial",Font.PLAIN,40));
        JTextField nf = new JTextField();
        nf.setFont(new Font("Arial",Font.PLAIN,40));
        JLabel address = new JLabel("Address : ");
        address.setFont(new Font("Arial",Font.PLAIN,40));
        JTextField addressf = new JTextField();
        addressf.setFont(new Font("Arial",Font.PLAIN,40));
        JLabel retspacearea = new JLabel("Retail space area : ");
        retspacearea.setFont(new Font("Arial",Font.PLAIN,40));
        JTextField retspaceareaf = new JTextField();
        retspaceareaf.setFont(new Font("Arial",Font.PLAIN,40));
        JLabel open = new JLabel("Opening time : ");
        open.setFont(new Font("Arial",Font.PLAIN,40));
        JTextField openf = new JTextField();
        openf.setFont(new Font("Arial",Font.PLAIN,40));
        JLabel close = new JLabel("Closing time : ");
        close.setFont(new Font("Arial",Font.PLAIN,40));
        JTextField closef = new JTextField();
        closef.setFont(new Font("Arial",Font.PLAIN,40));
        JLabel hours = new JLabel("Hours operating per day : ");
        hours.setFont(new Font("Arial",Font.PLAIN,40));
        JTextField hoursf = new JTextField();
        hoursf.setFont(new Font("Arial",Font.PLAIN,40));
        JLabel servicepercust = new JLabel("Duration of service per cust : ");
        servicepercust.setFont(new Font("Arial",Font.PLAIN,40));
        JTextField servicepercustf = new JTextField();
        servicepercustf.setFont(new Font("Arial",Font.PLAIN,40));

        pane4.add(name);
        pane4.add(nf);
        pane4.add(address);
        pane4.add(addressf);
        pane4.add(retspacearea);
        pane4.add(retspaceareaf);
        pane4.add(open);
        pane4.add(openf);
        pane4.add(close);
        pane4.add(closef);
        pane4.add(hours);
        pane4.add(hoursf);
        pane4.add(servicepercust);
        pane4.add(servicepercustf);
        add.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The fields are read on every click, so the values inserted are whatever the
                // fields hold at that moment.
                String sname = nf.getText();
                String sadd = addressf.getText();
                String sret = retspaceareaf.getText();
                String op = openf.getText();
                String c = closef.getText();
                // Hours and service duration must be whole numbers. Integer.parseInt throws
                // NumberFormatException on blank or non-numeric text; the user is told before any
                // database work.
                int hoursperday, serviceduration;
                // Both parses must succeed before anything is sent to the database.
                try {
                    hoursperday = Integer.parseInt(hoursf.getText());
                    serviceduration = Integer.parseInt(servicepercustf.getText());
                }
                catch (NumberFormatException ee) {
                    JOptionPane.showMessageDialog(null, "HOURS AND SERVICE DURATION MUST BE WHOLE NUMBERS", "ERROR", JOptionPane.ERROR_MESSAGE);
                    return;
                }
                try {
                    // Each click opens its own connection to the local "compete" database and
                    // closes it at the end of this block.
                    Connection con = DriverManager.getConnection("jdbc:mysql://localhost/compete", "root", "<DB_PASSWORD>");
                    PreparedStatement s = con.prepareStatement("SELECT  * FROM shop WHERE name =?");
                    // The duplicate check matches the raw name text exactly, which is the same
                    // value later bound as sname.
                    s.setString(1, nf.getText());
                    s.execute();
                    ResultSet rs = s.getResultSet();
                    
                    // Any matching row means the name is already taken, and nothing is written.
                    if(rs.next())
                    {
                        JOptionPane.showMessageDialog(null, "SHOP ALREADY EXIST", "ERROR", JOptionPane.ERROR_MESSAGE);

                    }
                    else{
                        // The seven values are bound by position, so the table's columns must be
                        // in this order: name, address, retail area, opening time, closing time,
                        // hours, and service duration.
                        PreparedStatement ins = con.prepareStatement("INSERT INTO shop VALUES(?,?,?,?,?,?,?)");
                        ins.setString(1, sname);
                        ins.setString(2, sadd);
                        ins.setString(3, sret);
                        ins.setString(4, op);
                        ins.setString(5, c);
                        // The parsed integers are turned back into strings, so parsing only
                        // validates and normalises them. For example, "08" is stored as "8", while
                        // " 8" with a leading space never gets this far, because parseInt rejects
                        // it.
                        ins.setString(6, String.valueOf(hoursperday));
                        ins.setString(7, String.valueOf(serviceduration));
                        ins.execute();
                        ins.close();
                        JOptionPane.showMessageDialog(null, "SUCESS", "DONE", JOptionPane.PLAIN_MESSAGE);
                    }
                    s.close();
                    con.close();
                }
                
                catch (SQLException ee) {
                    // Database failures are printed to stderr and also shown to the user with the
                    // driver's message.
                    ee.printStackTrace();
                    JOptionPane.showMessageDialog(null, "SHOP NOT SAVED: " + ee.getMessage(), "ERROR", JOptionPane.ERROR_MESSAGE);
                }
            }
        });
        JButton back = new JButton("Back");
        back.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The menu is created before this frame is disposed, so a window stays on screen
                // during the switch.
                new Shopmenu();
                dispose();
            }
        });
        back.setBackground(Color.orange);
        back.setFont(new Font("Arial",Font.PLAIN,75));
        add.setFont(new Font("Arial",Font.PLAIN,75));
        add.setBackground(Color.orange);
        jp1.add(pane4);
        pane3.add(add);
        pane3.add(back);
        pane3.setBackground(Color.gray);
        jp1.add(pane3);
        add(jp1);

        // The frame is made visible only after every component has been added, so it appears fully
        // built.
        setVisible(true);
    }



    
}
