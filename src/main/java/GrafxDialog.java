/*
 * Shows a modal About box with one centred label per given string, stacked in rows, and a Close
 * button beneath them that disposes the box.
 */
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class GrafxDialog extends JDialog
{ public GrafxDialog(JFrame f, String[] displays)
  { super(f, "About", true);

    final GrafxDialog d = this;

    Dimension sSize = Toolkit.getDefaultToolkit().getScreenSize();
    int _w = 160;

    // The box is 2*_w wide and _w high, placed _w left of and _w above the screen centre, so on a
    // 1920x1080 screen it spans x 800 to 1120 and y 380 to 540.
    setBounds(sSize.width/2-_w, sSize.height/2-_w, 2*_w, _w);
    getContentPane().setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();

    for (int i=0; i<displays.length; i++)
    { JLabel l = new JLabel(displays[i]);

      gbc.gridy = i;
      gbc.fill = GridBagConstraints.NONE;
      gbc.weightx = 1.0;
      gbc.anchor = GridBagConstraints.CENTER;
      gbc.insets = new Insets(5, 15, 5, 0);

      getContentPane().add(l, gbc);
    }

    JButton b = new JButton("Close");
    b.addActionListener(new ActionListener()
    { public void actionPerformed(ActionEvent event)
      { d.dispose();
      }
    });

    gbc.gridy = displays.length+1;
    // The labels leave weighty at 0, so this row takes all the extra height and pushes the labels
    // up.
    gbc.weighty = 3.0;
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.CENTER;
    gbc.insets = new Insets(5, 15, 5, 0);

    getContentPane().add(b, gbc);

    setResizable(false);
    setVisible(true);
  }
}
