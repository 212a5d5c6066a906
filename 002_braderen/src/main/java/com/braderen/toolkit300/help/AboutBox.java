/*
 * Shows a modal, fixed-size about dialog built from product-info map entries and localized labels,
 * and centres it on the screen. The constructor builds the panel tree in createGUI, which calls
 * readProductId for the build line. It then packs the dialog, binds a Shift+Ctrl+A chord
 * (Shift+Meta+A when Application.OS_NAME is 1) to ActivationListener, centres the dialog and shows
 * it. Because the dialog is modal, setVisible blocks the constructor until OK or Escape disposes
 * it. The chord can open the permanent activation dialog and change the shared Application.MODE.
 */
package com.braderen.toolkit300.help;

import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.activation.IApplication;
import com.braderen.toolkit300.activation.gui.PermanentActivationDlg;
import com.braderen.toolkit300.activation.manager.RegistrationManager;
import com.braderen.toolkit300.utility.VerticalFlowLayout;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.URL;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

public class AboutBox extends JDialog {
         
    /**
     * Kept only so ActivationListener can hand the owning frame to the registration manager.
     */
    private JFrame itsParentFrame;
    
    public AboutBox(JFrame parent, String title) {
        super(parent, title, true);
        itsParentFrame = parent;
        createGUI();
        pack();
        setResizable(false);        
        
        // SHIFT_MASK | CTRL_MASK is 1 | 2 = 3.
        KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_A,  KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK);
        
        // On this platform the activation shortcut uses the meta key instead of control
        if (Application.OS_NAME == 1) {
            // Both branches give the same chord: on a version string containing 1.3 the modifiers
            // become 3 - 2 + 4 = 5, which is SHIFT_MASK | META_MASK.
            if(System.getProperty("java.version").indexOf("1.3") > -1)
                keyStroke = KeyStroke.getKeyStroke(keyStroke.getKeyCode(), keyStroke.getModifiers() - KeyEvent.CTRL_MASK + KeyEvent.META_MASK);
            else 
                keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_A,  KeyEvent.SHIFT_MASK | KeyEvent.META_MASK);
        }
        
        // Registered before setVisible, because the modal show does not return until the dialog
        // closes.
        getRootPane().registerKeyboardAction(new ActivationListener(), keyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
        
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Dimension screenSize = toolkit.getScreenSize();
        int screenHeight = (int) screenSize.getHeight();
        int screenWidth = (int) screenSize.getWidth();

        Dimension dialogSize = getSize();
        // pack() has already fixed the size, so the dialog is centred exactly: a 1280x800 screen
        // and a 400x500 dialog give a location of (440, 150).
        setLocation(screenWidth / 2 - dialogSize.width / 2, screenHeight / 2 - dialogSize.height / 2);
        
        setVisible(true);
    }
    
    private void createGUI() {
        URL iconURL = null; 
        try {
            // The class loader resolves the name from the classpath root. Only if this lookup
            // throws is the class-relative lookup tried, which resolves a name without a leading
            // slash against this class's package.
            iconURL = getClass().getClassLoader().getResource((String) Application.PROD_INFO_HASHMAP.get("SplScrFileName"));
        } catch (Exception ex) {
            iconURL  = getClass().getResource((String) Application.PROD_INFO_HASHMAP.get("SplScrFileName"));
            ex.printStackTrace();
        }
        
        JPanel aboutPanel = new JPanel();
        ImageIcon icon = new ImageIcon(iconURL);
        Image img = icon.getImage();
        // Scales the image to its own width and height, so the logo keeps its original size.
        Image newImg = img.getScaledInstance(icon.getIconWidth(), icon.getIconHeight(), Image.SCALE_FAST);
        ImageIcon newIcon = new ImageIcon(newImg);
        JLabel logoLabel = new JLabel(newIcon);
        JPanel logoPanel = new JPanel();
        logoPanel.add(logoLabel); 

        JLabel aProductNameLabel = new JLabel((String)Application.PROD_INFO_HASHMAP.get("appName") + " " + (String)Application.PROD_INFO_HASHMAP.get("appVer") );
        aProductNameLabel.setFont(new Font("SansSerif", Font.BOLD, 18));
        
        JLabel aProductVerLabel = new JLabel("Build " +  readProductId());
        aProductVerLabel.setFont(new Font("SansSerif", Font.PLAIN, 10));
        
        JPanel productVerPanel = new JPanel();
        productVerPanel.setLayout(new VerticalFlowLayout(1, 2, 0, false, false));
        productVerPanel.add(aProductNameLabel) ;
        productVerPanel.add(aProductVerLabel) ; 
        productVerPanel.setForeground(Color.black);
        
        JPanel addressPanel = new JPanel();
        addressPanel.setLayout(new VerticalFlowLayout(1, 2, 1, false, false));
        addressPanel.add(new JLabel((String)Application.PROD_INFO_HASHMAP.get("address1")));
        addressPanel.add(new JLabel((String)Application.PROD_INFO_HASHMAP.get("address2")));
        addressPanel.add(new JLabel(IApplication.RES_LABEL.getString("Tel") + " " +  (String)Application.PROD_INFO_HASHMAP.get("phone")));
        addressPanel.add(new JLabel(IApplication.RES_LABEL.getString("Fax") + " "+  (String)Application.PROD_INFO_HASHMAP.get("fax")));

        JPanel url = new JPanel();
        JLabel aWebLabel = new JLabel("<HTML>" + IApplication.RES_LABEL.getString("Web") + "</HTML>" + " ");
        final JLabel aURLLabel = new JLabel("<HTML><U><font color=\"#3333FF\">"+ ((String)Application.PROD_INFO_HASHMAP.get("homepage")) + "</FONT></U></HTML>");
        aURLLabel.setForeground(Color.blue);
        aURLLabel.addMouseListener(new MouseAdapter() {
            // The site opens on mouse press, not on a full click.
            public void mousePressed(MouseEvent me) {
                try {
                    // If the site cannot be opened, the IOException is logged and the click does
                    // nothing else.
                    SiteLauncher.displaySite("http://" + (String)Application.PROD_INFO_HASHMAP.get("homepage"));
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
             
            public void mouseEntered(MouseEvent me) {
                // MouseAdapter has no setCursor, so this calls the enclosing dialog's setCursor.
                // The hand cursor therefore applies to the whole dialog until mouseExited restores
                // the default.
                setCursor(new Cursor(Cursor.HAND_CURSOR));
            }
             
            public void mouseExited(MouseEvent me) {
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
        });
        url.add(aWebLabel);    
        aURLLabel.setToolTipText(IApplication.RES_LABEL.getString("URL_ToolTip"));
        url.add(Box.createHorizontalStrut(4));
        url.add(aURLLabel);
        addressPanel.add(url);

        JPanel aEmailPanel = new JPanel();
        JLabel aEmailLabel =  new JLabel("<HTML>" + IApplication.RES_LABEL.getString("E_mail") + "</HTML>" + " ");
        String aMailStr = "<HTML><U><click a href=" + IApplication.RES_LABEL.getString("mailto") +"></a></U></HTML>";
        // The mailto anchor is only rendered as HTML. No listener is attached here, so unlike the
        // homepage label nothing opens when it is clicked.
        JLabel aMailLabel = new JLabel("<HTML><U><font color=\"#3333FF\"><a href=\""+ IApplication.RES_LABEL.getString("mailto") + 
        (String)Application.PROD_INFO_HASHMAP.get("salesemail") +"\">" + (String)Application.PROD_INFO_HASHMAP.get("salesemail") + 
                "</a>" + "</FONT></U></HTML>");
        System.out.println("aMailLabel" +aMailLabel) ;      
        aEmailPanel.add(aEmailLabel);
        aMailLabel.setForeground(Color.blue);
        aEmailPanel.add(aMailLabel);
        aMailLabel.setToolTipText(IApplication.RES_LABEL.getString("EMail_ToolTip"));
        
        addressPanel.add(aEmailPanel);
        
        String aCopyRightBuf = IApplication.RES_LABEL.getString("Copyright") + " " + (String)Application.PROD_INFO_HASHMAP.get("copyrightyear") + " " + 
        (String)Application.PROD_INFO_HASHMAP.get("name") + ". " + IApplication.RES_LABEL.getString("Rights");
        JLabel aCopyRightLabel = new JLabel(aCopyRightBuf);
        aCopyRightLabel.setFont(new Font("SansSerif", Font.BOLD, 10));
        addressPanel.add(aCopyRightLabel);
        
        String RESPONSE = IApplication.RES_LABEL.getString("OK");
        JButton closeButton = new JButton(RESPONSE);
        final JPanel closePanel = new JPanel();
        closePanel.add(closeButton);
        
        // One listener serves both the OK button and the Escape key. Disposing the dialog lets the
        // blocked setVisible call in the constructor return.
        ActionListener ac = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            { 
                dispose();
            }
        };
        
        setRootPaneCheckingEnabled(false);
        getRootPane().registerKeyboardAction(ac,
                                             KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 
                                             0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        closeButton.grabFocus();
        // Enter in the dialog presses OK, which runs the same dispose listener.
        getRootPane().setDefaultButton(closeButton);
        closeButton.addActionListener(ac);
        closeButton.requestDefaultFocus();
        
        JLabel nameLabel = new JLabel((String)Application.PROD_INFO_HASHMAP.get("name"));
        nameLabel.setFont(new Font("SansSerif", Font.BOLD, 14));
        
        aboutPanel.setLayout(new VerticalFlowLayout(1, 3, 2, false, false));
        aboutPanel.add(logoPanel);   
        aboutPanel.add(productVerPanel);     
        aboutPanel.add(nameLabel);
        aboutPanel.add(addressPanel);
        aboutPanel.add(closePanel);
        aboutPanel.setBorder(BorderFactory.createLoweredBevelBorder());
        // Wraps the lowered bevel set on the line above in a 5-pixel empty margin, so the bevel
        // sits inset from the dialog edge.
        aboutPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5),aboutPanel.getBorder()));	
        getContentPane().add(aboutPanel);          
    }
    
    /**
     * Builds the path user.dir + separator + DATA_FOLDER + separator + VERSION_FILE from the
     * resource bundles. It then reads lines until the first one containing the APP_VER key and
     * returns the text between its first and second "=". A line "K=123" gives "123", and "K=a=b"
     * gives "a".
     */
    public String readProductId(){
            FileReader r = null;
            BufferedReader br;
            String inStr = System.getProperty( "user.dir" );
            String fileFolder = System.getProperty("file.separator");
            // Default build id, returned when no line matches. It is also returned when the file
            // cannot be opened, because data is still unchanged when the exception is logged.
            String data = "AB0021";
            try {
                String filename=inStr + fileFolder + IApplication.RES_FILES.getString("DATA_FOLDER") + fileFolder + IApplication.RES_FILES.getString("VERSION_FILE");
                r = new FileReader(filename);
                br = new BufferedReader(r);
                
                while ( (data = br.readLine()) != null ) {
                    if (data.indexOf(IApplication.RES_MSG.getString("APP_VER")) >= 0) {
                    StringTokenizer col = new StringTokenizer(data, "=");
                    col.nextToken();
                    data = col.nextToken();
                    break;
                   }
                  }     
               // The loop exits with data null only when every line was read without a match.
               if( data == null)
                    return "AB0021";
               else
                    return data;
               }
              catch(Exception e) {
                e.printStackTrace();
                }
              finally {
                // Runs on both the early return and the exception path, so the reader is closed
                // whenever it was opened.
                if (r != null) {
                    try {
                        r.close();
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    }
                }
              }
        return data;
    }
    
    /**
     * Bound to the Shift+Ctrl/Meta+A chord, so it is reached only by keyboard while the about
     * dialog has focus.
     */
    private class ActivationListener implements ActionListener {
            
        public void actionPerformed(ActionEvent ae) {
            // Check if product has been registered with valid activation info.
            if (Application.MODE == 1 ) {
                // The shared registration manager is marked as running and given the parent frame
                // before the activation dialog uses it.
                RegistrationManager regManager = RegistrationManager.getInstance();
                regManager.setAppRunning(true);
                regManager.setParentFrame(itsParentFrame);
                // Owned by this about dialog, so it stacks above it; showDlg returns an int result
                // code.
                PermanentActivationDlg aActivationDlg = new PermanentActivationDlg(AboutBox.this, regManager);
                int result = aActivationDlg.showDlg();
                // Only a result of 3 changes the shared MODE, to 3; any other result leaves it at
                // 1, so pressing the chord again reopens the dialog.
                if (result == 3) {
                    Application.MODE = 3;
                }
            } else {
                System.out.println("Already in activated mode");
            }
        }
    }
}
