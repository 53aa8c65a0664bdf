/*
 * Edits the properties of one drawing object through a grid of label and field pairs. Each field
 * or button has its own listener that, on Enter or click, parses the entry, writes it into the
 * current object o and calls refresh so the change is repainted. setObject stores the object and
 * runs initObject, which copies its values into the fields and enables only the rows that apply to
 * its kind. The listeners read o when the event fires, so they act on whichever object was set
 * most recently.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class PropertiesViewer extends JPanel{
	/**
	 * Object being edited; null when nothing is set, in which case initObject blanks every field.
	 */
	MObject 		o = null;
	ColorChooser 	colorChooser = new ColorChooser();
	String[] 		tab   = {"TOP","TOP_LEFT","TOP_RIGHT","LEFT","RIGHT","BOTTOM","BOTTOM_LEFT","BOTTOM_RIGHT"};
	String[] 		btab  = {"TRUE","FALSE"};
	JComboBox 		align;
	JComboBox 		resize;
	JTextField		x, y, w, h, text, label, limit, layer, id, type;
	JLabel			lx, ly, lw, lh, ltext, llabel, llimit, llayer, lid, ltype, lisResizable;
	JButton			bgColor, fgColor;
	JTabbedPane		tabbedPane = null;
	ImageIcon 		icon = null;
	/**
	 * Refers to this panel so the anonymous listeners below can reach its fields.
	 */
	PropertiesViewer pV;

	public PropertiesViewer(){
		super(true);
		setMaximumSize(new Dimension(200, 400));
		pV = this;
		init();
	}

	private void init(){
		// Ten rows of two columns, one label and its editor per row, for label, text, x, y, width,
		// height, limit, layer, background and id in that order. The add calls must stay in
		// label-then-editor pairs or the grid rows shift.
		Container 	tabpan = new JPanel(new GridLayout(10, 2), true);
		llabel = new JLabel("label ");
		llabel.setBorder(BorderFactory.createEtchedBorder());
		llabel.setHorizontalAlignment(SwingConstants.RIGHT);
		llabel.setHorizontalTextPosition(SwingConstants.RIGHT);
		llabel.setForeground(Color.black);
		tabpan.add(llabel);
		label = new JTextField();
		// Only a Text carries a label and a text; for any other kind the entry is ignored.
		label.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event){
				if(o instanceof Text){
					((Text)o).setLabel(pV.label.getText()); refresh();
				}
			}
		});
		tabpan.add(label);
		ltext = new JLabel("text ");
		ltext.setBorder(BorderFactory.createEtchedBorder());
		ltext.setHorizontalAlignment(SwingConstants.RIGHT);
		ltext.setHorizontalTextPosition(SwingConstants.RIGHT);
		ltext.setForeground(Color.black);
		tabpan.add(ltext);
		text = new JTextField();
		text.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event){
				if(o instanceof Text){
					((Text)o).setText(pV.text.getText()); refresh();
				}
			}
		});
		tabpan.add(text);
		lx = new JLabel("position x ");
		lx.setBorder(BorderFactory.createEtchedBorder());
		lx.setHorizontalAlignment(SwingConstants.RIGHT);
		lx.setHorizontalTextPosition(SwingConstants.RIGHT);
		lx.setForeground(Color.black);
		tabpan.add(lx);
		x = new JTextField();
		x.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event){
				// Changes only x and keeps the current y. A non-numeric entry makes parseInt throw
				// NumberFormatException, and o is left unchanged.
				o.move(Integer.parseInt(pV.x.getText()), o.y()); refresh();
			}
		});
		tabpan.add(x);
		ly = new JLabel("position Y ");
		ly.setBorder(BorderFactory.createEtchedBorder());
		ly.setHorizontalAlignment(SwingConstants.RIGHT);
		ly.setHorizontalTextPosition(SwingConstants.RIGHT);
		ly.setForeground(Color.black);
		tabpan.add(ly);
		y = new JTextField();
		y.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event){
				o.move(o.x(), Integer.parseInt(pV.y.getText())); refresh();
			}
		});
		tabpan.add(y);
		lw = new JLabel("width ");
		lw.setBorder(BorderFactory.createEtchedBorder());
		lw.setHorizontalAlignment(SwingConstants.RIGHT);
		lw.setHorizontalTextPosition(SwingConstants.RIGHT);
		lw.setForeground(Color.black);
		tabpan.add(lw);
		w = new JTextField();
		w.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event){
				// Width is applied only to resizable objects and keeps the current height; for
				// other objects the typed value is dropped without notice.
				if(o.isResizable()) {o.resize(Integer.parseInt(pV.w.getText()), o.h()); refresh();}
			}
		});
		tabpan.add(w);
		lh = new JLabel("height ");
		lh.setBorder(BorderFactory.createEtchedBorder());
		lh.setHorizontalAlignment(SwingConstants.RIGHT);
		lh.setHorizontalTextPosition(SwingConstants.RIGHT);
		lh.setForeground(Color.black);
		tabpan.add(lh);
		h = new JTextField();
		h.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event){
				if(o.isResizable()) {o.resize(o.w(), Integer.parseInt(pV.h.getText())); refresh();}
			}
		});
		tabpan.add(h);
		llimit = new JLabel("limit ");
		llimit.setBorder(BorderFactory.createEtchedBorder());
		llimit.setHorizontalAlignment(SwingConstants.RIGHT);
		llimit.setHorizontalTextPosition(SwingConstants.RIGHT);
		llimit.setForeground(Color.black);
		tabpan.add(llimit);
		limit = new JTextField();
		limit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event){
				o.setLimit(Integer.parseInt(pV.limit.getText())); refresh();
			}
		});
		tabpan.add(limit);
		llayer = new JLabel("layer ");
		llayer.setBorder(BorderFactory.createEtchedBorder());
		llayer.setHorizontalAlignment(SwingConstants.RIGHT);
		llayer.setHorizontalTextPosition(SwingConstants.RIGHT);
		llayer.setForeground(Color.black);
		tabpan.add(llayer);
		layer = new JTextField();
		layer.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event){
				o.setLayer(Integer.parseInt(pV.layer.getText())); refresh();
			}
		});
		tabpan.add(layer);
        JLabel bgColorLabel = new JLabel("background ");
        bgColorLabel.setBorder(BorderFactory.createEtchedBorder());
        bgColorLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        bgColorLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
        bgColorLabel.setForeground(Color.black);
        tabpan.add(bgColorLabel);
		bgColor = new JButton();
		bgColor.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event){
				// Takes the colour currently active in the chooser. Nothing changes unless a
				// colour is active and an object is set, and the button face is then set to match
				// the object's new colour.
				Color c = colorChooser.active();
                if(c!=null && o != null) {
				   bgColor.setBackground(c);
                   o.bgColor = c;
				   refresh();
                }
			}
		});
		tabpan.add(bgColor);
		lid = new JLabel("button id ");
		lid.setBorder(BorderFactory.createEtchedBorder());
		lid.setHorizontalAlignment(SwingConstants.RIGHT);
		lid.setHorizontalTextPosition(SwingConstants.RIGHT);
		lid.setForeground(Color.black);
		tabpan.add(lid);
 		id = new JTextField();
		id.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event){
				// Only a Button has an id.
				if(o instanceof Button){
					((Button)o).setId(Integer.parseInt(pV.id.getText())); refresh();
				}
			}
		});
		tabpan.add(id);
		add( tabpan );
	}

	public void setObject(MObject obj){
		o = obj;
		initObject();
	}

	public MObject getObject(){
		return o;
	}

	/**
	 * Fills the fields with the values of the current object and enables
	 * only those that apply to its kind.
	 */
	public void initObject(){
		if(o != null){
			// For a Line the position fields hold its start point, and the width and height fields
			// below are relabelled to show its end point, read from w() and h().
			if(o instanceof Line){
				lx.setText("position Xb "); ly.setText("position Yb ");
			}
			else{
				lx.setText("position X "); ly.setText("position Y ");
			}
			x.setText(Integer.toString(o.x()));
			y.setText(Integer.toString(o.y()));
			// Point, Line and Text sizes cannot be edited here; for a Point or Text the w and h
			// fields keep whatever text they last held.
			if(o instanceof Point || o instanceof Line || o instanceof Text){
				if(o instanceof Line){
					lw.setText("position Xe "); lh.setText("position Ye ");
					w.setText(Integer.toString(o.w()));
					h.setText(Integer.toString(o.h()));
				}
				else{
					lw.setText("width "); lh.setText("height ");
				} w.setEnabled(false);
				h.setEnabled(false);
				lw.setEnabled(false);
				lh.setEnabled(false);
				// Label and text apply only to a Text, so they are disabled for Point and Line and
				// filled from the Text otherwise.
				if(o instanceof Point || o instanceof Line){
					label.setEnabled(false);
					text.setEnabled(false);
					llabel.setEnabled(false);
					ltext.setEnabled(false);
				}
				else{
					label.setEnabled(true);
					text.setEnabled(true);
					llabel.setEnabled(true);
					ltext.setEnabled(true);
					label.setText(((Text)o).getLabel());
					text.setText(((Text)o).getText());
				}
			}
			else{
				// Any other kind has an editable size and no label or text.
				lw.setText("width "); lh.setText("height ");
				w.setEnabled(true);
				h.setEnabled(true);
				lw.setEnabled(true);
				lh.setEnabled(true);
				w.setText(Integer.toString(o.w()));
				h.setText(Integer.toString(o.h()));
				label.setEnabled(false);
				text.setEnabled(false);
				llabel.setEnabled(false);
				ltext.setEnabled(false);
			}
			if(o instanceof Button){
				id.setEnabled(true);
				lid.setEnabled(true); id.setText(Integer.toString(((Button)o).getId()));
			}
			else{
				id.setEnabled(false);
				lid.setEnabled(false);
			}
			layer.setText(Integer.toString(o.getLayer()));
			bgColor.setBackground(o.bgColor);
			limit.setText(Integer.toString(o.getLimit()));
		}
		else{
			// With no object, the labels return to their defaults and every field is emptied;
			// enabled states stay as the last object left them.
			lx.setText("position X "); ly.setText("position Y ");
			lw.setText("width "); lh.setText("height ");
			x.setText(null);
			y.setText(null);
			w.setText(null);
			h.setText(null);
			label.setText(null);
			text.setText(null);
			id.setText(null);
			layer.setText(null);
			bgColor.setBackground(null);
			limit.setText(null);
		}
		repaint(0);
	}

	/**
	 * Repaints the container that holds this panel, so the panel must already have been added to
	 * one or getParent returns null.
	 */
	final void refresh(){
		this.getParent().repaint(0);
	}
}
