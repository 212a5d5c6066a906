package com.braderen.toolkit300.utility;

import com.braderen.toolkit300.activation.IApplication;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

/**
 * File chooser with an accessory column of shortcut buttons: Home, Desktop on some runtimes, and
 * one optional user button.
 */
public class PFileChooser extends JFileChooser {

    protected JButton itsHomeBtn, itsDesktopBtn;
    private JButton    itsNewButton ;
    protected JPanel itsAccessoryPanel;

    private String itsHomePath, itsNewPath;

    protected PFileChooser.BtnMouseListener    itsButtonMouseListener;
    protected PFileChooser.ButtonListener    itsButtonActionListener;

    public PFileChooser() {
        // Passing null starts JFileChooser in the user's default directory.
        this(null);
    }

    public PFileChooser(File currentDirectory) {
        super(currentDirectory);
        // Must run before createAccessoryPanel and the size calculation, which both use the
        // buttons created here.
        initComp();

        createAccessoryPanel();

        setAccessory(itsAccessoryPanel);

        Dimension newDim = new Dimension();
        // Adds two desktop-button heights minus 48 to the height measured with the accessory
        // attached. For example, 326 + 2*40 - 48 = 358.
        newDim.height = getPreferredSize().height + itsDesktopBtn.getPreferredSize().height * 2 - 48;
        newDim.width  = getPreferredSize().width;
        setPreferredSize(newDim);

    }

    protected void initComp() {
        // Home defaults to the working directory until setHomePath is called.
        itsHomePath = System.getProperty("user.dir");
        itsButtonActionListener = new PFileChooser.ButtonListener();
        itsButtonMouseListener = new PFileChooser.BtnMouseListener(this);
        ClassLoader loader = getClass().getClassLoader();
        try {
            // Any failure loading the icon, including a missing resource key, falls back to a
            // button with no icon.
            ImageIcon aHomeButtonIcon = new ImageIcon(loader.getResource(IApplication.RES_FILES.getString("DESKTOP_IMAGE")));
            itsDesktopBtn = new JButton(aHomeButtonIcon);
        } catch (Exception ex) {
            itsDesktopBtn = new JButton();
        }
        itsDesktopBtn.setActionCommand("Desktop");
        itsDesktopBtn.setToolTipText("Desktop");
        itsDesktopBtn.setBorderPainted(false);
        itsDesktopBtn.addActionListener(itsButtonActionListener);
        itsDesktopBtn.addMouseListener(itsButtonMouseListener);

        try {
          // Replace ProductName with actual product name with first letter in upper case.
            ImageIcon aHomeButtonIcon = new ImageIcon(loader.getResource("images/HomeButtonIcon.gif"));
            itsHomeBtn = new JButton("ProductName", aHomeButtonIcon);
            itsHomeBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
            itsHomeBtn.setHorizontalTextPosition(SwingConstants.CENTER);
          } catch (Exception ex) {
            // The fallback Home button has neither text nor icon.
            itsHomeBtn = new JButton();
          }
            itsHomeBtn.setBorderPainted(false);
            itsHomeBtn.setActionCommand("Home");
            itsHomeBtn.setToolTipText("Home");
            itsHomeBtn.addActionListener(itsButtonActionListener);
            itsHomeBtn.addMouseListener(itsButtonMouseListener);
    }

    protected void createAccessoryPanel()    {
        // With three fixed rows, GridLayout adds a column once a fourth component arrives.
        itsAccessoryPanel = new JPanel(new GridLayout(3, 1));
        itsAccessoryPanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
       
        String aJavaVersion = System.getProperty("java.version");        
        // The Desktop button is added only when the version string contains "1.3". Other runtimes
        // show just Home.
        if (aJavaVersion.toLowerCase(Locale.ENGLISH).indexOf("1.3") > -1) {
            itsAccessoryPanel.add(itsDesktopBtn);
        } else if (aJavaVersion.toLowerCase(Locale.ENGLISH).indexOf("1.4") > -1) {
        } else if (aJavaVersion.toLowerCase(Locale.ENGLISH).indexOf("1.5") > -1) {
        }        
        itsAccessoryPanel.add(itsHomeBtn);
        Dimension panelSize = itsAccessoryPanel.getPreferredSize();
    }

   /**
    * This method is used to set the user custom icons to the home button.
    * Note:
    * The icon files should be in JAR file itself.
    *@param: aHomeButtonImage
    *        : Type "String", it takes the path of the image file as input.
    */
    public void setHomeButtonIcon(String aHomeButtonImage) {
        ClassLoader loader = getClass().getClassLoader();
        // The path is resolved from the class-loader root, so it must name a resource on the
        // classpath.
        ImageIcon aHomeIcon = new ImageIcon(loader.getResource(aHomeButtonImage));
        itsHomeBtn.setIcon(aHomeIcon);
    }

    /**
    * This method is used to set the user custom tool tip to the home button.
    *@param: aHomeTooltip
    *        : Type "String", it takes the Tool tip of the for the Home button as input.
    */
    public void setHomeButtonToolTip(String aHomeTooltip) {
        itsHomeBtn.setToolTipText(aHomeTooltip);
    }

   /**
    * This method is used to set the user custom path for the Home button.
    *@param: aHomePath
    *        : Type "String", it takes the path as the input.
    */
    public void setHomePath(String aHomePath) {
        // Not checked here. It takes effect on the next Home click.
        itsHomePath = aHomePath;
    }

   /**
    * This method is used to set the user custom path for the new button.
    *@param: aNewPath
    *        : Type "String", it takes the path as the input.
    */
    public void setPathForNewButton(String aNewPath) {
        itsNewPath = aNewPath;
    }

   /**
    * This method is used to set the user custom icon to the Desktop button.
    * @param: aDesktopButtonImage
    *        : Type "String", it takes the path of the image file as input.
    * Note:
    * The icon files should be in JAR file itself.
    */
    public void setDesktopButtonIcon(String aDesktopButtonImage) {
        ClassLoader loader = getClass().getClassLoader();
        ImageIcon aDesktopIcon = new ImageIcon(loader.getResource(aDesktopButtonImage));
        itsDesktopBtn.setIcon(aDesktopIcon);
    }

    /*
    * This method is used to add a new button to the "PFileChooser"
    * @param: aNewButton
    *        : Type "JButton", userdefined button
    */
    public void addButton(JButton aNewButton)  {
        // Only the latest button is matched by source in ButtonListener. An earlier added button
        // stays in the panel, but its clicks no longer change directory.
        itsNewButton =  aNewButton;
        itsNewButton.setBorderPainted(false);
        itsAccessoryPanel.add(itsNewButton);
        itsNewButton.addActionListener(itsButtonActionListener);
        itsNewButton.addMouseListener(itsButtonMouseListener);
    }

    /**
    * This method is used to set the text for  "Open" and "Save" button of
    * the flie Chooser.
    */
    public void setApproveButtonText(String aOpenText) {
        super.setApproveButtonText(aOpenText);
    }

    /**
    * This method is used to set the text for  "Home" button of
    * the flie Chooser.
    */
    public void setHomeButtonText(String aHomeButtonText) {
        itsHomeBtn.setText(aHomeButtonText);
    }

    private class ButtonListener implements ActionListener {

        public void actionPerformed(ActionEvent aButtonEvent) {
            // Home and Desktop are matched by action command, so an added button whose command is
            // "Home" or "Desktop" behaves as those.
            if (aButtonEvent.getActionCommand().equals("Home")) {
                File aFile = new File(itsHomePath);
                setCurrentDirectory(aFile);
            } else if (aButtonEvent.getActionCommand().equals("Desktop")) {
                String desktopPath = getFileSystemView().getHomeDirectory().getAbsolutePath();
                // Desktop is taken as a "Desktop" folder under the file system view's home
                // directory.
                setCurrentDirectory(new File(desktopPath + System.getProperty("file.separator") + "Desktop"));
            } else if (aButtonEvent.getSource() == itsNewButton ) {
                try    {
                    // If setPathForNewButton was never called, new File(null) throws
                    // NullPointerException. The catch turns that into a console message.
                    File aFile = new File(itsNewPath);
                          setCurrentDirectory(aFile);
                }
                catch(Exception ex) {
                        System.out.println("Set the path for the button which you added in the PFileChooser."+ex);
                }

            }
        }
    }
 
    /**
     * Borders appear only while the pointer hovers. The cast requires the listener to be attached
     * to JButtons only.
     */
    private static class BtnMouseListener extends MouseAdapter {

        private final PFileChooser chooser;

        private BtnMouseListener(PFileChooser chooser) {
            this.chooser = chooser;
        }
        
        public void mouseEntered(MouseEvent e) {
            ((JButton) e.getSource()).setBorderPainted(true);
        }

        public void mouseExited(MouseEvent e) {
            ((JButton) e.getSource()).setBorderPainted(false);
        }
    }
}
