/*
 * Shows a modal form where the user picks either no proxy or a proxy given by host, port and an
 * optional username and password, and keeps that choice in JVM system properties and in a
 * galdanor_global.ini file read and written through GlobalIni. Every constructor calls initialize,
 * which builds the component tree through lazily creating getters, registers the dialog itself as
 * listener, and then loads the saved values into the fields. Radio button events pass through
 * itemStateChanged and proxyRadioStateChanged to enableProxyFields, which greys out the proxy
 * fields while no proxy is chosen. OK runs saveProxySettingsAndClose, which writes the values back
 * and disposes the dialog, while Cancel disposes it without saving. Exceptions raised inside the
 * getters and the connEto handlers go to handleException, which does nothing with them.
 */
package com.galdanor.ui.swing;

import com.galdanor.util.GlobalIni;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

import helma.xmlrpc.Base64;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;

/**
 * A dialog for entering a web proxy.
 */
public 
class ProxyDialog 
extends JDialog 
implements ActionListener, ItemListener 
{
	/** The Cancel button. */
	private JButton cancelButton = null;
	/** The Dialog Buttons panel. */
	private JPanel dialogButtonsPanel = null;
	/** Layout manager for the Dialog Buttons panel. */
	private FlowLayout dialogButtonsPanelFlowLayout = null;
	/** The Host field. */
	private JTextField hostField = null;
	/** The Host label. */
	private JLabel hostLabel = null;
	/** The Dialog's content pane. */
	private JPanel jDialogContentPane = null;
	/** The 'No Proxy' radio button. */
	private JRadioButton noProxyRadioButton = null;
	/** The OK button. */
	private JButton okButton = null;
	/** The Password field. */
	private JTextField passwordField = null;
	/** The Password label. */
	private JLabel passwordLabel = null;
	/** The Port field. */
	private JTextField portField = null;
	/** The Port label. */
	private JLabel portLabel = null;
	/** The Proxy panel. */
	private JPanel proxyPanel = null;
	/** The Settings panel. */
	private JPanel settingsPanel = null;
	/** The 'Use Proxy' radio button. */
	private JRadioButton useProxyRadioButton = null;
	/** The Username field. */
	private JTextField usernameField = null;
	/** The UserName label. */
	private JLabel usernameLabel = null;
	/** The button group for the two proxy candidates. */
	private ButtonGroup proxyGroup = null;
	/** The 'optional' label. */
	private JLabel optionalLabel = null;
	/** The Optional panel. */
	private JPanel optionalPanel = null;
	/** codebase for galdanor_global.ini */
	public String codebase = null;
    
	/**
	 * Creates the dialog and initializes its components and proxy settings.
	 */
	public ProxyDialog() {
		// Runs after field initializers, so the public codebase field is still null here and the
		// settings are loaded from the bare file name galdanor_global.ini.
		initialize();
	}
    
	/**
	 * Creates the dialog owned by the given frame.
	 */
	public ProxyDialog(java.awt.Frame owner) {
		// The call to super must come first; initialize then builds the components on the dialog
		// that already has its owner.
		super(owner);
		initialize();
	}
    
	/**
	 * Creates the dialog owned by the given frame.
	 */
	public ProxyDialog(java.awt.Frame owner, String title) {
		super(owner, title);
		initialize();
	}
    
	/**
	 * Creates the dialog owned by the given frame.
	 */
	public ProxyDialog (java.awt.Frame owner, String title, boolean modal) {
		super (owner, title, modal);
		initialize();
	}

	/**
	 * Creates the dialog owned by the given frame.
	 */
	public ProxyDialog(Frame owner, boolean modal) {
		super(owner, modal);
		initialize();
	}


	/**
	 * Handle the Cancel and OK buttons.
	 */
	public void actionPerformed(ActionEvent firedEvent) {
		// A source can equal only one of the two cached buttons; each getter returns the same
		// instance on every call, which is what makes this identity comparison work.
		if (firedEvent.getSource() == getCancelButton()) 
		{
			// Cancel only disposes the dialog, so nothing typed is written to the system
			// properties or the ini file.
			connEtoM1(firedEvent);
		}
		if (firedEvent.getSource() == getOKButton()) 
		{
			// If saving throws, the exception is swallowed and the dialog stays open, because the
			// dispose at the end of the save is never reached.
			connEtoC3(firedEvent);
		}
	}
    
	/**
	 * Centers the dialog in the middle of the screen.
	 */
	public void center() {

		// Get the size of the screen
		Dimension screenSize =
			Toolkit.getDefaultToolkit().getScreenSize();
        
			// Determine the new location of the window
			int w = getSize().width;
			int h = getSize().height;
			// Uses integer halves of the current size, so call it after the size is set; for a
			// 1280x1024 screen and the 396x236 size from initialize, x = 640 - 198 = 442 and y =
			// 512 - 118 = 394. A dialog larger than the screen gets negative coordinates.
			int x = screenSize.width / 2 - w / 2;
			int y = screenSize.height / 2 - h / 2;
        
			// Move the window
			setLocation(new Point(x, y));
	}

	/**
	 * connEtoC1:  (NoProxyRadioButton.item.itemStateChanged(java.awt.event.ItemEvent) --> ProxyDialog.proxyRadioStateChanged(Ljava.awt.event.ItemEvent;)V)
	 * @param event java.awt.event.ItemEvent
	 */
	private void connEtoC1(java.awt.event.ItemEvent event) {
		// Any Throwable from the handler, errors included, goes to handleException and is dropped,
		// so it never reaches the event dispatch code.
		try {
			// ProxyDialog.proxyRadioStateChanged(Ljava.awt.event.ItemEvent;)V
			proxyRadioStateChanged(event);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
    
	/**
	 * connEtoC2:  (UseProxyRadioButton.item.itemStateChanged(java.awt.event.ItemEvent) --> ProxyDialog.proxyRadioStateChanged(Ljava.awt.event.ItemEvent;)V)
	 * @param event java.awt.event.ItemEvent
	 */
	private void connEtoC2(java.awt.event.ItemEvent event) {
		// Both radio buttons share one handler, which tells them apart by the event source.
		try {
			// ProxyDialog.proxyRadioStateChanged(Ljava.awt.event.ItemEvent;)V
			proxyRadioStateChanged(event);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
    
	/**
	 * connEtoC3:  (OKButton.action.actionPerformed(java.awt.event.ActionEvent) --> ProxyDialog.saveProxySettingsAndClose()V)
	 * @param event java.awt.event.ActionEvent
	 */
	private void connEtoC3(java.awt.event.ActionEvent event) {
		try {
			// ProxyDialog.saveProxySettingsAndClose()V
			saveProxySettingsAndClose();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
    
	/**
	 * connEtoM1:  (CancelButton.action.actionPerformed(java.awt.event.ActionEvent) --> ProxyDialog.dispose()V)
	 * @param event java.awt.event.ActionEvent
	 */
	private void connEtoM1(java.awt.event.ActionEvent event) {
		// dispose hides the dialog and releases its window resources; for a modal dialog this also
		// lets the setVisible(true) call that opened it return.
		try {
			// ProxyDialog.dispose()V
			dispose();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}


	/**
	 * Enable/disable the proxy fields.
	 * @param enableFlag boolean
	 */
	private void enableProxyFields(boolean enableFlag) {
		// Labels are toggled together with their fields so the whole proxy block, optional hint
		// included, greys out as one; the radio buttons are never disabled here, so the user can
		// always switch back.
		getHostField().setEnabled(enableFlag);
		getHostLabel().setEnabled(enableFlag);
        
		getPortField().setEnabled(enableFlag);
		getPortLabel().setEnabled(enableFlag);
        
		getUsernameField().setEnabled(enableFlag);
		getUsernameLabel().setEnabled(enableFlag);
        
		getPasswordField().setEnabled(enableFlag);
		getPasswordLabel().setEnabled(enableFlag);

		getOptionalLabel().setEnabled(enableFlag);
        
		getHostField().repaint();
		getHostLabel().repaint();
        
		getPortField().repaint();
		getPortLabel().repaint();
        
		getUsernameField().repaint();
		getUsernameLabel().repaint();
        
		getPasswordField().repaint();
		getPasswordLabel().repaint();
        
		getOptionalLabel().repaint();
	}
    
	private static void getBuilderData() {
	}
    
	/**
	 * Gets the reference to the Cancel button.
	 * @return com.sun.java.swing.JButton
	 */
	private JButton getCancelButton() {
		// Each getter follows this lazy pattern: create and configure on the first call, cache in
		// the field, return that one instance afterwards. If configuration throws, handleException
		// ignores it and the field is returned as far as it got, which is null only if the
		// constructor itself failed.
		if (cancelButton == null) {
			try {
				cancelButton = new JButton();
				cancelButton.setName("CancelButton");
				cancelButton.setMnemonic('C');
				cancelButton.setText("Cancel");
				cancelButton.setSelected(false);
				cancelButton.setFont(new Font("dialog", java.awt.Font.PLAIN, 12));
				cancelButton.setRequestFocusEnabled(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return cancelButton;
	}

   /**
	* Get the reference to the Dialog Buttons panel. 
	* @return com.sun.java.swing.JPanel
	*/
	private JPanel getDialogButtonsPanel() {
		if (dialogButtonsPanel == null) {
			try {
				dialogButtonsPanel = new JPanel();
				dialogButtonsPanel.setName("DialogButtonsPanel");
				dialogButtonsPanel.setLayout(getDialogButtonsPanelFlowLayout());
				// Calling getDialogButtonsPanel from inside itself does not recurse again, because
				// the field was assigned above and the null check now fails; the other container
				// getters rely on the same thing. Cancel is added before OK, so Cancel sits to the
				// left of OK, and FlowLayout ignores the name passed as a constraint.
				getDialogButtonsPanel().add(getCancelButton(), getCancelButton().getName());
				getDialogButtonsPanel().add(getOKButton(), getOKButton().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return dialogButtonsPanel;
	}

	/**
	 * Returns an instance of java.awt.FlowLayout that is used by the dialogButtonsPanel panel.
	 * @return java.awt.FlowLayout
	 */
	private FlowLayout getDialogButtonsPanelFlowLayout() {
		// Not cached: every call returns a new layout, and getDialogButtonsPanel calls it once.
		// RIGHT alignment pushes the buttons to the panel's right edge.
		java.awt.FlowLayout ivjDialogButtonsPanelFlowLayout = null;
		try {
			ivjDialogButtonsPanelFlowLayout = new java.awt.FlowLayout();
			ivjDialogButtonsPanelFlowLayout.setAlignment(java.awt.FlowLayout.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjDialogButtonsPanelFlowLayout;
	}

   /**
	* Get a reference to the Host field.
	 * @return com.sun.java.swing.JTextField
	 */
	private JTextField getHostField() {
		if (hostField == null) {
			try {
				hostField = new JTextField();
				hostField.setName("HostField");
				hostField.setEnabled(true);
				hostField.setCursor(new java.awt.Cursor(java.awt.Cursor.TEXT_CURSOR));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return hostField;
	}

	/**
	 * Get a reference to the Host label.
	 * @return com.sun.java.swing.JLabel
	 */
	private JLabel getHostLabel() {
		if (hostLabel == null) {
			try {
				hostLabel = new JLabel();
				hostLabel.setName("HostLabel");
				hostLabel.setText("Host");
				hostLabel.setForeground(java.awt.Color.black);
				hostLabel.setEnabled(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return hostLabel;
	}


   	/**
	 * Gets the content pane of the dialog.
	 * @return com.sun.java.swing.JPanel
	 */
	private JPanel getJDialogContentPane() {
		GridBagConstraints settingsPanelConstraints = new GridBagConstraints();
		GridBagConstraints dialogButtonsPanelConstraints = new GridBagConstraints();
        
		if (jDialogContentPane == null) {
			try {
				jDialogContentPane = new JPanel();
				jDialogContentPane.setName("JDialogContentPane");
				jDialogContentPane.setLayout(new java.awt.GridBagLayout());
				jDialogContentPane.setDoubleBuffered(false);

				// Row 0 holds the settings panel, which takes all extra width and height (weights
				// 1.0, fill BOTH) with 8-pixel margins on every side except the bottom.
				settingsPanelConstraints.gridx = 0;
				settingsPanelConstraints.gridy = 0;
				settingsPanelConstraints.gridwidth = 1;
				settingsPanelConstraints.gridheight = 1;
				settingsPanelConstraints.fill = GridBagConstraints.BOTH;
				settingsPanelConstraints.anchor = GridBagConstraints.CENTER;
				settingsPanelConstraints.weightx = 1.0;
				settingsPanelConstraints.weighty = 1.0;
				settingsPanelConstraints.insets = new Insets(8, 8, 0, 8);
				getJDialogContentPane().add(getSettingsPanel(), settingsPanelConstraints);

				dialogButtonsPanelConstraints.gridx = 0;
				// Row 1 is left empty and GridBagLayout gives an empty row no height, so the
				// buttons sit directly under the settings panel; with weighty 0 this row never
				// grows.
				dialogButtonsPanelConstraints.gridy = 2;
				dialogButtonsPanelConstraints.gridwidth = 1;
				dialogButtonsPanelConstraints.gridheight = 1;
				dialogButtonsPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
				dialogButtonsPanelConstraints.anchor = GridBagConstraints.CENTER;
				dialogButtonsPanelConstraints.weightx = 1.0;
				dialogButtonsPanelConstraints.weighty = 0.0;
				dialogButtonsPanelConstraints.insets = new Insets(0, 0, 0, 2);
				getJDialogContentPane().add(getDialogButtonsPanel(), dialogButtonsPanelConstraints);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
        
		return jDialogContentPane;
	}


   /**
	* Get a reference to the 'No Proxy' radio button
	 * @return com.sun.java.swing.JRadioButton
	 */
	private JRadioButton getNoProxyRadioButton() {
		if (noProxyRadioButton == null) {
			try {
				noProxyRadioButton = new JRadioButton();
				noProxyRadioButton.setName("NoProxyRadioButton");
				// The four mnemonics are D, U, C and O; keep them distinct when adding controls so
				// each keyboard shortcut stays unambiguous.
				noProxyRadioButton.setMnemonic('D');
				noProxyRadioButton.setText("Do not use a proxy server");
				noProxyRadioButton.setFocusPainted(false);
				noProxyRadioButton.setVerticalTextPosition(JButton.CENTER);
				noProxyRadioButton.setSelected(false);
				// Joining the shared ButtonGroup makes the two radio buttons mutually exclusive;
				// which one starts selected is decided later by initializeProxySettings, not here.
				getProxyGroup().add(noProxyRadioButton);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return noProxyRadioButton;
	}

	/**
	  * Get a reference to the OK button.
	 * @return com.sun.java.swing.JButton
	 */
	private JButton getOKButton() {
		if (okButton == null) {
			try {
				okButton = new JButton();
				okButton.setName("OKButton");
				okButton.setOpaque(true);
				okButton.setMnemonic('O');
				okButton.setText("OK");
				okButton.setSelected(false);
				okButton.setRolloverEnabled(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return okButton;
	}

	/**
	 * Get a reference to the 'optional' label.
	 * @return com.sun.java.swing.JLabel
	 */
	private JLabel getOptionalLabel() {
		if (optionalLabel == null) {
			try {
				optionalLabel = new JLabel();
				optionalLabel.setName("OptionalLabel");
				optionalLabel.setFont(new java.awt.Font("dialog", java.awt.Font.ITALIC, 10));
				optionalLabel.setText("optional (if your proxy server requires you to login)");
				optionalLabel.setForeground(java.awt.Color.black);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return optionalLabel;
	}

   /**
	 * Get a reference to the Optional panel.
	 * @return com.sun.java.swing.JPanel
	 */
	private JPanel getOptionalPanel() {
		GridBagConstraints optionalLabelConstraints = new GridBagConstraints();
		GridBagConstraints usernameLabelConstraints = new GridBagConstraints();
		GridBagConstraints usernameFieldConstraints = new GridBagConstraints();
		GridBagConstraints passwordLabelConstraints = new GridBagConstraints();
		GridBagConstraints passwordFieldConstraints = new GridBagConstraints();

		if (optionalPanel == null) {
			try {
				optionalPanel = new JPanel();
				optionalPanel.setName("OptionalPanel");
				// The etched border frames username and password as a separate block beneath host
				// and port.
				optionalPanel.setBorder(new EtchedBorder());
				optionalPanel.setLayout(new GridBagLayout());

				optionalLabelConstraints.gridx = 0;
				optionalLabelConstraints.gridy = 0;
				// The hint spans both the label and the field columns of the rows below it.
				optionalLabelConstraints.gridwidth = 2;
				optionalLabelConstraints.gridheight = 1;
				optionalLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
				optionalLabelConstraints.anchor = GridBagConstraints.WEST;
				optionalLabelConstraints.weightx = 0.0;
				optionalLabelConstraints.weighty = 0.0;
				optionalLabelConstraints.insets = new Insets(4, 8, 4, 0);
				getOptionalPanel().add(getOptionalLabel(), optionalLabelConstraints);

				usernameLabelConstraints.gridx = 0;
				usernameLabelConstraints.gridy = 1;
				usernameLabelConstraints.gridwidth = 1;
				usernameLabelConstraints.gridheight = 1;
				usernameLabelConstraints.anchor = GridBagConstraints.WEST;
				usernameLabelConstraints.weightx = 0.0;
				usernameLabelConstraints.weighty = 0.0;
				usernameLabelConstraints.insets = new Insets(0, 8, 0, 0);
				getOptionalPanel().add(getUsernameLabel(), usernameLabelConstraints);

				usernameFieldConstraints.gridx = 1;
				usernameFieldConstraints.gridy = 1;
				usernameFieldConstraints.gridwidth = 1;
				usernameFieldConstraints.gridheight = 1;
				usernameFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
				usernameFieldConstraints.anchor = GridBagConstraints.WEST;
				// Only the field columns carry weightx 1.0, so any extra width goes to the text
				// fields while the labels keep their preferred width.
				usernameFieldConstraints.weightx = 1.0;
				usernameFieldConstraints.weighty = 0.0;
				usernameFieldConstraints.insets = new Insets(0, 8, 0, 8);
				getOptionalPanel().add(getUsernameField(), usernameFieldConstraints);

				passwordLabelConstraints.gridx = 0;
				passwordLabelConstraints.gridy = 2;
				passwordLabelConstraints.gridwidth = 1;
				passwordLabelConstraints.gridheight = 1;
				passwordLabelConstraints.anchor = GridBagConstraints.WEST;
				passwordLabelConstraints.weightx = 0.0;
				passwordLabelConstraints.weighty = 0.0;
				// The 8-pixel bottom inset on the last row keeps the password row off the etched
				// border.
				passwordLabelConstraints.insets = new Insets(0, 8, 8, 0);
				getOptionalPanel().add(getPasswordLabel(), passwordLabelConstraints);

				passwordFieldConstraints.gridx = 1;
				passwordFieldConstraints.gridy = 2;
				passwordFieldConstraints.gridwidth = 1;
				passwordFieldConstraints.gridheight = 1;
				passwordFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
				passwordFieldConstraints.anchor = GridBagConstraints.WEST;
				passwordFieldConstraints.weightx = 1.0;
				passwordFieldConstraints.weighty = 0.0;
				passwordFieldConstraints.insets = new Insets(0, 8, 8, 8);
				getOptionalPanel().add(getPasswordField(), passwordFieldConstraints);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return optionalPanel;
	}

   /**
	 * Get a reference to the Password field.
	 * @return com.sun.java.swing.JTextField
	 */
	private JTextField getPasswordField() {
		if (passwordField == null) {
			try {
				// The field is a JPasswordField held as a JTextField, so typed characters are
				// shown masked while the rest of the class uses the plain JTextField API on it.
				passwordField = new JPasswordField();
				passwordField.setName("PasswordField");
				passwordField.setEnabled(true);
				passwordField.setCursor(new java.awt.Cursor(java.awt.Cursor.TEXT_CURSOR));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return passwordField;
	}

   /**
	 * Get a reference to the Password label.
	 * @return com.sun.java.swing.JLabel
	 */
	private JLabel getPasswordLabel() {
		if (passwordLabel == null) {
			try {
				passwordLabel = new JLabel();
				passwordLabel.setName("PasswordLabel");
				passwordLabel.setText("Password");
				passwordLabel.setForeground(java.awt.Color.black);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return passwordLabel;
	}

   /**
	 * Get a reference to the Port field.
	 * @return com.sun.java.swing.JTextField
	 */
	private JTextField getPortField() {
		if (portField == null) {
			try {
				portField = new JTextField();
				portField.setName("PortField");
				portField.setCursor(new java.awt.Cursor(java.awt.Cursor.TEXT_CURSOR));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return portField;
	}

   /**
	 * Get a reference to the Port label.
	 * @return com.sun.java.swing.JLabel
	 */
	private JLabel getPortLabel() {
		if (portLabel == null) {
			try {
				portLabel = new JLabel();
				portLabel.setName("PortLabel");
				portLabel.setText("Port");
				portLabel.setForeground(java.awt.Color.black);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return portLabel;
	}


   /**
	 * Get the button group for the two proxy radio buttons.
	 * @return com.sun.java.swing.ButtonGroup
	 */
	private ButtonGroup getProxyGroup() {
		// Both radio button getters call this, so whichever of them runs first creates the group
		// and the second joins that same group.
		if (proxyGroup == null) {
			try {
				proxyGroup = new ButtonGroup();
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return proxyGroup;
	}

   /**
	 * Get a reference to the Proxy panel.
	 * @return com.sun.java.swing.JPanel
	 */
	private JPanel getProxyPanel() {
		GridBagConstraints hostLabelConstraints = new GridBagConstraints();
		GridBagConstraints hostFieldConstraints = new GridBagConstraints();
		GridBagConstraints portLabelConstraints = new GridBagConstraints();
		GridBagConstraints portFieldConstraints = new GridBagConstraints();
		GridBagConstraints optionalPanelConstraints = new GridBagConstraints();

		if (proxyPanel == null) {
			try {
				proxyPanel = new JPanel();
				proxyPanel.setName("ProxyPanel");
				proxyPanel.setLayout(new java.awt.GridBagLayout());

				// Row 0 is laid out as host label, host field, port label, port field in columns 0
				// to 3; only the host field has weightx 1.0, so it absorbs the extra width.
				hostLabelConstraints.gridx = 0;
				hostLabelConstraints.gridy = 0;
				hostLabelConstraints.gridwidth = 1;
				hostLabelConstraints.gridheight = 1;
				hostLabelConstraints.anchor = GridBagConstraints.WEST;
				hostLabelConstraints.weightx = 0.0;
				hostLabelConstraints.weighty = 0.0;
				getProxyPanel().add(getHostLabel(), hostLabelConstraints);

				hostFieldConstraints.gridx = 1;
				hostFieldConstraints.gridy = 0;
				hostFieldConstraints.gridwidth = 1;
				hostFieldConstraints.gridheight = 1;
				hostFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
				hostFieldConstraints.anchor = GridBagConstraints.CENTER;
				hostFieldConstraints.weightx = 1.0;
				hostFieldConstraints.weighty = 0.0;
				hostFieldConstraints.insets = new Insets(0, 8, 0, 0);
				getProxyPanel().add(getHostField(), hostFieldConstraints);

				portLabelConstraints.gridx = 2;
				portLabelConstraints.gridy = 0;
				portLabelConstraints.gridwidth = 1;
				portLabelConstraints.gridheight = 1;
				portLabelConstraints.anchor = GridBagConstraints.CENTER;
				portLabelConstraints.weightx = 0.0;
				portLabelConstraints.weighty = 0.0;
				portLabelConstraints.insets = new Insets(0, 8, 0, 0);
				getProxyPanel().add(getPortLabel(), portLabelConstraints);

				portFieldConstraints.gridx = 3;
				portFieldConstraints.gridy = 0;
				portFieldConstraints.gridwidth = 1;
				portFieldConstraints.gridheight = 1;
				portFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
				portFieldConstraints.anchor = GridBagConstraints.CENTER;
				portFieldConstraints.weightx = 0.0;
				portFieldConstraints.weighty = 0.0;
				// ipadx adds 50 pixels to the port field's minimum width, since an empty
				// JTextField with no column count is very narrow; the 20-pixel right inset keeps
				// it off the panel edge.
				portFieldConstraints.ipadx = 50;
				portFieldConstraints.insets = new Insets(0, 8, 0, 20);
				getProxyPanel().add(getPortField(), portFieldConstraints);

				optionalPanelConstraints.gridx = 0;
				optionalPanelConstraints.gridy = 1;
				// gridwidth 4 lets the optional panel span all four columns of row 0, and the
				// 64-pixel right inset keeps it narrower than the host and port row.
				optionalPanelConstraints.gridwidth = 4;
				optionalPanelConstraints.gridheight = 1;
				optionalPanelConstraints.fill = GridBagConstraints.BOTH;
				optionalPanelConstraints.anchor = GridBagConstraints.CENTER;
				optionalPanelConstraints.weightx = 1.0;
				optionalPanelConstraints.weighty = 0.0;
				optionalPanelConstraints.insets = new Insets(8, 4, 4, 64);
				getProxyPanel().add(getOptionalPanel(), optionalPanelConstraints);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return proxyPanel;
	}

   /**
	 * Get a reference to the Settings panel.
	 * @return com.sun.java.swing.JPanel
	 */
	private JPanel getSettingsPanel() {
		GridBagConstraints noProxyRadioButtonConstraints = new GridBagConstraints();
		GridBagConstraints useProxyRadioButtonConstraints = new GridBagConstraints();
		GridBagConstraints proxyPanelConstraints = new GridBagConstraints();

		if (settingsPanel == null) {
			try {
				settingsPanel = new JPanel();
				settingsPanel.setName("SettingsPanel");
				settingsPanel.setLayout(new java.awt.GridBagLayout());

				// Both radio buttons anchor WEST with a 16-pixel indent and are stacked in rows 0
				// and 1, above the proxy panel in row 2.
				noProxyRadioButtonConstraints.gridx = 0;
				noProxyRadioButtonConstraints.gridy = 0;
				noProxyRadioButtonConstraints.gridwidth = 1;
				noProxyRadioButtonConstraints.gridheight = 1;
				noProxyRadioButtonConstraints.anchor = GridBagConstraints.WEST;
				noProxyRadioButtonConstraints.weightx = 0.0;
				noProxyRadioButtonConstraints.weighty = 0.0;
				noProxyRadioButtonConstraints.insets = new Insets(0, 16, 0, 0);
				getSettingsPanel().add(getNoProxyRadioButton(), noProxyRadioButtonConstraints);

				useProxyRadioButtonConstraints.gridx = 0;
				useProxyRadioButtonConstraints.gridy = 1;
				useProxyRadioButtonConstraints.gridwidth = 1;
				useProxyRadioButtonConstraints.gridheight = 1;
				useProxyRadioButtonConstraints.anchor = GridBagConstraints.WEST;
				useProxyRadioButtonConstraints.weightx = 0.0;
				useProxyRadioButtonConstraints.weighty = 0.0;
				useProxyRadioButtonConstraints.insets = new Insets(0, 16, 0, 0);
				getSettingsPanel().add(getUseProxyRadioButton(), useProxyRadioButtonConstraints);

				proxyPanelConstraints.gridx = 0;
				proxyPanelConstraints.gridy = 2;
				proxyPanelConstraints.gridwidth = 1;
				proxyPanelConstraints.gridheight = 1;
				proxyPanelConstraints.fill = GridBagConstraints.BOTH;
				proxyPanelConstraints.anchor = GridBagConstraints.CENTER;
				proxyPanelConstraints.weightx = 1.0;
				proxyPanelConstraints.weighty = 1.0;
				// The 33-pixel left inset indents the proxy fields under the two radio buttons,
				// placing them beneath the "Use these proxy settings" choice.
				proxyPanelConstraints.insets = new Insets(8, 33, 0, 0);
				getSettingsPanel().add(getProxyPanel(), proxyPanelConstraints);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return settingsPanel;
	}

   /**
	 * Get a reference to the 'Use Proxy' radio button.
	 * @return com.sun.java.swing.JRadioButton
	 */
	private JRadioButton getUseProxyRadioButton() {
		if (useProxyRadioButton == null) {
			try {
				useProxyRadioButton = new JRadioButton();
				useProxyRadioButton.setName("UseProxyRadioButton");
				useProxyRadioButton.setMnemonic('U');
				useProxyRadioButton.setText("Use these proxy settings:");
				useProxyRadioButton.setFocusPainted(false);
				getProxyGroup().add(useProxyRadioButton);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return useProxyRadioButton;
	}


   /**
	 * Get a reference to the Username field.
	 * @return com.sun.java.swing.JTextField
	 */
	private JTextField getUsernameField() {
		if (usernameField == null) {
			try {
				usernameField = new JTextField();
				usernameField.setName("UsernameField");
				usernameField.setEnabled(true);
				usernameField.setCursor(new java.awt.Cursor(java.awt.Cursor.TEXT_CURSOR));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return usernameField;
	}

   /**
	 * Get a reference to the Username label.
	 * @return com.sun.java.swing.JLabel
	 */
	private JLabel getUsernameLabel() {
		if (usernameLabel == null) {
			try {
				usernameLabel = new JLabel();
				usernameLabel.setName("UsernameLabel");
				usernameLabel.setText("Username");
				usernameLabel.setForeground(java.awt.Color.black);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return usernameLabel;
	}

   /**
	 * Called whenever the part throws an exception; the exception is ignored.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(Throwable exception) {
	}
    
    
	/**
	 * Initializes connections
	 */
	private void initConnections() {
		// The dialog itself is registered as listener on all four buttons; this runs before
		// initializeProxySettings, so the setSelected calls there already reach
		// proxyRadioStateChanged.
		getCancelButton().addActionListener(this);
		getNoProxyRadioButton().addItemListener(this);
		getUseProxyRadioButton().addItemListener(this);
		getOKButton().addActionListener(this);
	}

	/**
	 * Initialize the class.
	 */
	private void initialize() {
		setName("ProxyDialog");
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setTitle("Proxy Settings");
		// Fixed 396x236 size with resizing turned off below, so the GridBag weights only
		// distribute this one size.
		setSize(396, 236);
		// Set after the superclass constructor has run, so the dialog ends up modal for every
		// constructor, including the ones that take a modal flag.
		setModal(true);
		setResizable(false);
		// getJDialogContentPane builds the whole component tree through the nested getters; the
		// steps after it use those same cached instances.
		setContentPane(getJDialogContentPane());

		initConnections();
		// Loading last means the fields exist and listeners are attached, so selecting a radio
		// button here updates the enabled state at once.
		initializeProxySettings();
	}

	/**
	 * Initialize the proxy settings in the 'Settings' panel.
	 */
	void initializeProxySettings() {
		// System.getProperties returns the current Properties object, a Hashtable, so these
		// lookups see values that saveProxySettingsAndClose put there earlier in the same JVM.
		Hashtable propertyTable = System.getProperties();

		boolean useProxy = false;

		String proxyHost = new String();
		String proxyPort = new String();
		String proxyUsername = new String();
		String proxyPassword = new String();
        
		// first read old data
		String fileName = (codebase == null ? "" : codebase) + "galdanor_global.ini";
		// Each value is looked up first as a galdanor.-prefixed system property and, only if that
		// key is absent, in the proxy section of the ini file, so a -D option or an earlier OK in
		// this session wins over the file. codebase is prepended as is, so a directory must end in
		// a separator.
		if (propertyTable.containsKey("galdanor.useProxy"))
		{
			// saveProxySettingsAndClose puts a Boolean here, a -D option on the command line a String
			useProxy = Boolean.valueOf(String.valueOf(propertyTable.get("galdanor.useProxy"))).booleanValue();
		}
		else
		{
			// An empty result leaves useProxy false; a non-empty one is parsed like the property,
			// so only "true" in any letter case turns the proxy on, while text such as "yes" or
			// "1" yields false.
			String tempStr = GlobalIni.readProperty(fileName, "proxy", "useProxy");
			if (tempStr.length() > 0)
				useProxy = Boolean.valueOf(tempStr).booleanValue();
		}
        
		if (propertyTable.containsKey("galdanor.proxyHost"))
		{
			// The cast expects a String; both -D options and saveProxySettingsAndClose store
			// Strings under these keys, unlike galdanor.useProxy.
			proxyHost = (String)(propertyTable.get("galdanor.proxyHost"));
		}
		else 
		{
			proxyHost = GlobalIni.readProperty(fileName, "proxy", "proxyHost");
		}
        
		if (propertyTable.containsKey("galdanor.proxyPort"))
		{
			proxyPort = (String)(propertyTable.get("galdanor.proxyPort"));
		}
		else
		{
			proxyPort = GlobalIni.readProperty(fileName, "proxy", "proxyPort");
		}

		if (propertyTable.containsKey("galdanor.proxyUsername"))
		{
			proxyUsername = (String)(propertyTable.get("galdanor.proxyUsername"));
		}
		else
		{
			proxyUsername = GlobalIni.readProperty(fileName, "proxy", "proxyUsername");
		}
        
		if (propertyTable.containsKey("galdanor.proxyPassword"))
		{
			proxyPassword = (String)(propertyTable.get("galdanor.proxyPassword"));
		}
		else
		{
			// Every OK with a proxy writes an empty password to the ini file, so after such a save
			// a password comes back only from the system property within the same JVM.
			proxyPassword = GlobalIni.readProperty(fileName, "proxy", "proxyPassword");
		}
        
		getHostField().setText(proxyHost);
		getPortField().setText(proxyPort);
		getUsernameField().setText(proxyUsername);
		getPasswordField().setText(proxyPassword);
        
		// On the first load both buttons start unselected, so for false the first call changes
		// nothing and the second selects No; for true the group deselects No and the second call
		// changes nothing.
		getUseProxyRadioButton().setSelected(useProxy);
		getNoProxyRadioButton().setSelected(!useProxy);
        
		// Applied explicitly because item events fire only when a selection actually changes; if
		// this method is called again with the same choice, no event fires and this call alone
		// sets the fields.
		enableProxyFields(useProxy);
	}

   /**
	 * Handle state changes of the proxy radio buttons.
	 */
	public void itemStateChanged(ItemEvent firedEvent) {
		// Both radio buttons report here; the source check routes to the per-button connector, and
		// both connectors end in proxyRadioStateChanged.
		if (firedEvent.getSource() == getNoProxyRadioButton()) {
			connEtoC1(firedEvent);
		}
		if (firedEvent.getSource() == getUseProxyRadioButton()) {
			connEtoC2(firedEvent);
		}
	}
    
	/**
	 * Runs the dialog on its own: the constructor builds it and loads the saved settings, and
	 * setModal(true) repeats what initialize already set.
	 */
	public static void main(java.lang.String[] args) {
		try {
			ProxyDialog aProxyDialog;
			aProxyDialog = new ProxyDialog();
			aProxyDialog.setModal(true);
			try {
				Class windowCloserClass;
				// The helper class is resolved by name and constructed with the dialog as its only
				// argument; if it cannot be found or built, the empty catch drops the error and
				// the dialog is shown regardless.
				windowCloserClass = Class.forName("com.ibm.uvm.abt.edit.WindowCloser");
				@SuppressWarnings("rawtypes") 
				Class[] parameterTypes = {java.awt.Window.class};
				Object parameters[] = {aProxyDialog};
				windowCloserClass.getConstructor(parameterTypes).newInstance(parameters);
			} catch (java.lang.Throwable ivjExc) {
			}
			// Because the dialog is modal, setVisible blocks here until OK or Cancel disposes it.
			aProxyDialog.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception occurred in main() of com.sun.java.swing.JDialog");
			exception.printStackTrace(System.out);
		}
	}
    
	/**
	 * Handle the selection of a proxy radio button.
	 */
	public void proxyRadioStateChanged(ItemEvent firedEvent) {
		// A switch inside the ButtonGroup fires two events, DESELECTED on the old button and
		// SELECTED on the new one; both branches map them to the same flag, e.g. switching to Use
		// gives No DESELECTED to enable and Use SELECTED to enable, so the outcome does not depend
		// on event order.
		if (firedEvent.getSource() == getNoProxyRadioButton()) {
			// enable/disable the proxy fields
			if (firedEvent.getStateChange() == ItemEvent.SELECTED) {
				enableProxyFields(false);
			} else if (firedEvent.getStateChange() == ItemEvent.DESELECTED) {
				enableProxyFields(true);
			}
		}
        
		else if (firedEvent.getSource() == getUseProxyRadioButton()) {
			// enable/disable the proxy fields
			if (firedEvent.getStateChange() == ItemEvent.DESELECTED) {
				enableProxyFields(false);
			} else if (firedEvent.getStateChange() == ItemEvent.SELECTED) {
				enableProxyFields(true);
			}
		}
	}

	/**
	 * Save the proxy settings.  This method also disposes of the dialog.
	 */
	private void saveProxySettingsAndClose() {
		// The radio button, not the field contents, decides the branch, so the host, port and
		// login values are stored exactly as typed after trimming.
		boolean useProxy = getUseProxyRadioButton().isSelected();
		java.util.Properties propertyTable = System.getProperties();
        
		String fileName = (codebase == null ? "" : codebase) + "galdanor_global.ini";
		
		// Same file name rule as initializeProxySettings; reading and saving reach the same file
		// only if codebase holds the same value at both times.
		if (propertyTable.containsKey("galdanor.useProxy")) 
		{
			propertyTable.remove("galdanor.useProxy");
		}
		// Stored as a Boolean object rather than a String, which is why initializeProxySettings
		// converts it with String.valueOf before parsing; the ini file gets the text "true" or
		// "false".
		propertyTable.put("galdanor.useProxy", new Boolean(useProxy));
		GlobalIni.writeProperty(fileName, "proxy", "useProxy", (new Boolean(useProxy)).toString());
        
		//If Proxy Server options are there, use it.
		if (useProxy)
		{
			// proxySet, proxyHost and proxyPort are written under plain names as well as the
			// galdanor.-prefixed ones, so code reading the unprefixed system properties sees the
			// same proxy.
			if (propertyTable.containsKey("proxySet") )
				propertyTable.remove("proxySet");
			propertyTable.put("proxySet", "true");
            
			if(propertyTable.containsKey("galdanor.proxyHost"))
				propertyTable.remove("galdanor.proxyHost");
			if(propertyTable.containsKey("proxyHost"))
				propertyTable.remove("proxyHost");
            
			// Trimming means "  host  " is saved as "host"; an empty field stores an empty string
			// in both the properties and the ini file.
			String proxyHost = getHostField().getText().trim();
			propertyTable.put("galdanor.proxyHost", proxyHost);
			propertyTable.put("proxyHost", proxyHost);
			GlobalIni.writeProperty(fileName, "proxy", "proxyHost", proxyHost);
            
			if(propertyTable.containsKey("galdanor.proxyPort"))
				propertyTable.remove("galdanor.proxyPort");
			if(propertyTable.containsKey("proxyPort"))
				propertyTable.remove("proxyPort");
            
			String proxyPort = getPortField().getText().trim();
			propertyTable.put("galdanor.proxyPort", proxyPort);
			propertyTable.put("proxyPort", proxyPort);
			GlobalIni.writeProperty(fileName, "proxy", "proxyPort", proxyPort);
            
			// The username has no unprefixed key; other code gets it only through
			// galdanor.proxyUsername and the Proxy-Authorization value built below.
			if(propertyTable.containsKey("galdanor.proxyUsername"))
				propertyTable.remove("galdanor.proxyUsername");
        
			String proxyUsername = getUsernameField().getText().trim();
			propertyTable.put("galdanor.proxyUsername", proxyUsername);
			GlobalIni.writeProperty(fileName, "proxy", "proxyUsername", proxyUsername);
            
			if(propertyTable.containsKey("galdanor.proxyPassword"))
				propertyTable.remove("galdanor.proxyPassword");
					String proxyPassword = getPasswordField().getText().trim();
			propertyTable.put("galdanor.proxyPassword", proxyPassword);
			// The password is kept for this session only: the shared ini file gets an empty value,
			// which also clears a password that an earlier version saved there.
			GlobalIni.writeProperty(fileName, "proxy", "proxyPassword", "");
            
			// Base64-encoded "username:password" for proxy authentication
			if(propertyTable.containsKey("Proxy-Authorization"))
				propertyTable.remove("Proxy-Authorization");
            
			// Joins the trimmed username and password as "username:password" and Base64-encodes
			// its bytes in the platform default charset; under standard Base64 user and secret
			// give dXNlcjpzZWNyZXQ=, and two empty fields give a lone colon, Og==.
			if (getUseProxyRadioButton().isSelected()) {
				String proxyAuthInfo = proxyUsername + ":" + proxyPassword;
				propertyTable.put("Proxy-Authorization", new String(Base64.encode(proxyAuthInfo.getBytes())));
			}
		}
		else
		{
			// Without a proxy, the proxy a previous OK set is no longer used.
			propertyTable.remove("proxySet");
			// Only the plain keys and the auth value are removed; the galdanor.-prefixed host,
			// port, username and password stay, as do their ini values, so reopening the dialog
			// shows the old proxy greyed out, ready to re-enable.
			propertyTable.remove("proxyHost");
			propertyTable.remove("proxyPort");
			propertyTable.remove("Proxy-Authorization");
		}

		// propertyTable is the object System.getProperties returned, so the changes above are
		// already visible; this call hands that same object back as the system properties.
		System.setProperties(propertyTable);
        
		// Reached only if nothing above threw; disposing releases the modal wait in the code that
		// showed the dialog.
		dispose();
	}
}
