/*
 * Shows a modal question box with a message, a second text line and three buttons, and records
 * which button closed it. The constructor builds three stacked panels and wires each button to
 * store its answer in the shared static choice and dispose the box. It then shows the box, and
 * because the box is modal, setVisible blocks until the box is disposed, so a caller reads
 * getChoice after the constructor returns.
 */
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class GrafxConfirmBox extends JDialog
{ private static JPanel panelq, paneld, panelb;
  /**
   * All components, the message and the answer are static, so every box shares them and getChoice
   * reports whichever answer any box set last.
   */
  private static JLabel question, document;
  private static JButton ok, cancel, abort;
  private static String msg, choice;

  public GrafxConfirmBox(JFrame f, String title, String m, String d)
  { super(f, title, true);

    // Kept because inside the anonymous listeners below, this means the listener, not the dialog.
    final GrafxConfirmBox box = this;

    msg = m;
    // Each box starts unanswered, so closing it without a button gives null, not an earlier answer.
    choice = null;

    setBounds(400, 400, 300, 120);
    getContentPane().setLayout(new GridBagLayout());

    GridBagConstraints gbc_main, gbc_sub;

    gbc_main = new GridBagConstraints();

    gbc_sub = new GridBagConstraints();
    panelq = new JPanel();
    panelq.setLayout(new GridBagLayout());
    question = new JLabel(msg);
    gbc_sub.insets = new Insets(10, 10, 10, 10);
    panelq.add(question, gbc_sub);

    // Each of the three panels fills its row with equal weight, so the rows share any extra height
    // equally.
    gbc_main.gridx = 0;
    gbc_main.gridy = 0;
    gbc_main.fill = GridBagConstraints.BOTH;
    gbc_main.weightx = 1.0;
    gbc_main.weighty = 1.0;
    gbc_main.insets = new Insets(0, 0, 0, 0);

    getContentPane().add(panelq, gbc_main);

    paneld = new JPanel();
    paneld.setLayout(new GridBagLayout());
    document = new JLabel(d);
    gbc_sub.insets = new Insets(10, 10, 10, 10);
    paneld.add(document, gbc_sub);

    gbc_main.gridx = 0;
    gbc_main.gridy = 1;
    gbc_main.fill = GridBagConstraints.BOTH;
    gbc_main.weightx = 1.0;
    gbc_main.weighty = 1.0;
    gbc_main.insets = new Insets(0, 0, 0, 0);

    getContentPane().add(paneld, gbc_main);

    panelb = new JPanel();
    panelb.setLayout(new GridBagLayout());
    ok = new JButton("Ok");
    // The buttons sit side by side in one row, in the order Ok, Abort, No, and the No button
    // stores CANCEL.
    gbc_sub.gridx = 0;
    gbc_sub.gridy = 1;
    gbc_sub.fill = GridBagConstraints.NONE;
    gbc_sub.weightx = 0.0;
    gbc_sub.weighty = 0.0;
    gbc_sub.insets = new Insets(10, 10, 10, 10);
    panelb.add(ok, gbc_sub);
    abort = new JButton("Abort");
    gbc_sub.gridx = 1;
    gbc_sub.gridy = 1;
    gbc_sub.fill = GridBagConstraints.NONE;
    gbc_sub.weightx = 0.0;
    gbc_sub.weighty = 0.0;
    gbc_sub.insets = new Insets(10, 10, 10, 10);
    panelb.add(abort, gbc_sub);
    cancel = new JButton("No");
    gbc_sub.gridx = 2;
    gbc_sub.gridy = 1;
    gbc_sub.fill = GridBagConstraints.NONE;
    gbc_sub.weightx = 0.0;
    gbc_sub.weighty = 0.0;
    gbc_sub.insets = new Insets(10, 10, 10, 10);
    panelb.add(cancel, gbc_sub);

    gbc_main.gridx = 0;
    gbc_main.gridy = 2;
    gbc_main.fill = GridBagConstraints.BOTH;
    gbc_main.weightx = 1.0;
    gbc_main.weighty = 1.0;
    gbc_main.insets = new Insets(0, 0, 0, 0);

    getContentPane().add(panelb, gbc_main);

    ok.addActionListener(new ActionListener()
    { public void actionPerformed(ActionEvent event)
      { choice = "OK";
        // Disposing ends the modal wait in setVisible and returns control to the code that built
        // the box.
        box.dispose();
      }
    });

    cancel.addActionListener(new ActionListener()
    { public void actionPerformed(ActionEvent event)
      { choice = "CANCEL";
        box.dispose();
      }
    });

    abort.addActionListener(new ActionListener()
    { public void actionPerformed(ActionEvent event)
      { choice = "ABORT";
        box.dispose();
      }
    });

    setResizable(false);
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    // Must stay last: a modal box blocks here, so any listener added after this line would only be
    // attached once the box is gone.
    setVisible(true);
  }

  /**
   * Returns the value of the button pressed in this box, or null if it was closed without a button.
   */
  public String getChoice()
  { return choice;
  }
}
