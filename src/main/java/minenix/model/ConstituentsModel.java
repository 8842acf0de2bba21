package minenix.model;

import java.util.Iterator;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import briletro.obiekty.Czlon;
import briletro.obiekty.Czlon.Odmiennosc;

import minenix.database.DatabaseManager;
import minenix.localisation.Localisation;

public class ConstituentsModel extends AbstractTableModel {
	/**
	 * Column order here must match the cases in getValueAt: index, text, lemma, tag, inflectivity.
	 * Column 0 has the fixed header "$".
	 */
	private String[] columnNames = {"$", Localisation.getString("ConstituentsModel.1"), Localisation.getString("ConstituentsModel.2"), Localisation.getString("ConstituentsModel.3"), Localisation.getString("ConstituentsModel.4")};
	private final static int columnCount = 5;
	private Vector<Integer> constituentIndexColumn = null;
	private Vector<String> constituentTextColumn = null;
	private Vector<String> constituentLemmaColumn = null;
	private Vector<String> constituentTagColumn = null;
	private Vector<Vector<String>> tags = null;
	private Vector<Czlon> listOfConstituents = null;
	private Vector<Odmiennosc> inflectivityColumn = null;
	int numberOfConstituents = 0;

	@Override
	public int getColumnCount() {
		return columnCount; // 5
	}

	@Override
	public int getRowCount() {
		return numberOfConstituents;
	}

	@Override
	public Class getColumnClass (final int columnIndex) {
		// The type is taken from row 0, so this throws on a model with no rows. A null in row 0
		// falls back to Object.class.
		if (getValueAt(0, columnIndex) == null)
			return Object.class;
		return getValueAt(0, columnIndex).getClass();
	}

	@Override
	public Object getValueAt (final int rowIndex, final int columnIndex) {
		switch (columnIndex) {
			case 0:
				return constituentIndexColumn.elementAt(rowIndex);
			case 1:
				return constituentTextColumn.elementAt(rowIndex);
			case 2: {
				String lemat = constituentLemmaColumn.elementAt(rowIndex);
				if (lemat != null)
					return lemat;
				return Localisation.getString("ConstituentsModel.5");
			} // no value present - multiple possible lemmas?
			case 3: {
				String tag = constituentTagColumn.elementAt(rowIndex);
				if (tag != null)
					return tag;
				// A null tag is explained by the candidate list: more than one candidate, or none,
				// gives a localised message. Exactly one candidate still returns null.
				if (tags.elementAt(rowIndex).size() > 1)
					return Localisation.getString("ConstituentsModel.6"); // more than one possible tag
				else if (tags.elementAt(rowIndex).size() < 1)
					return Localisation.getString("ConstituentsModel.7"); // no tag was provided
				else return tag; // is null
			}
			case 4: {
				Odmiennosc inflectivity = inflectivityColumn.elementAt(rowIndex);
				// SPACJA and NIEODMIENNY both show as false; only ODMIENNY shows as true.
				if (inflectivity == Odmiennosc.ODMIENNY)
					return true;
				return false;
			}
			default:
				return null;
		}
	}

	/**
	 * Returns the constituent
	 * @param rowIndex the row in the model (data row, not the one displayed on screen)
	 * @return the constituent
	 */
	public Czlon getConstituent (int rowIndex) {
		return listOfConstituents.elementAt(rowIndex);
	}

	/**
	 * Constructor to instantiate the data model - basically simply holds a number of data vectors.
	 * @param listOfConstituents the list of constituents from the Nazwa from which we wanted to have it displayed
	 */
	public ConstituentsModel (Vector<Czlon> listOfConstituents) {
		// All the column vectors are filled in one pass, so row i of every column describes
		// listOfConstituents element i.
		super();
		this.listOfConstituents = listOfConstituents;
		numberOfConstituents = listOfConstituents.size();
		Iterator<Czlon> iterator = listOfConstituents.iterator();
		constituentIndexColumn = new Vector<Integer>();
		constituentTextColumn = new Vector<String>();
		constituentLemmaColumn = new Vector<String>();
		constituentTagColumn = new Vector<String>();
		tags = new Vector<Vector<String>>();
		inflectivityColumn = new Vector<Odmiennosc>();
		while (iterator.hasNext()) {
			Czlon c = iterator.next();
			constituentIndexColumn.add(c.getNumer());
			constituentTextColumn.add(c.getConstituent());
			constituentLemmaColumn.add(c.getLemma());
			constituentTagColumn.add(c.getTag());
			tags.add(c.getTags());
			// A constituent with no inflectivity gets one here, and the constituent object itself
			// is changed. A single space becomes SPACJA; anything else becomes NIEODMIENNY.
			if (c.getOdmienny() == null) {
				if (c.getConstituent().equals(" "))
					c.setOdmienny(Odmiennosc.SPACJA);
				else
					c.setOdmienny(Odmiennosc.NIEODMIENNY);
			}
			inflectivityColumn.add(c.getOdmienny());
		}

	}

	/**
	 * The localised name of the column
	 * @param col the column number
	 * @return the name
	 */
	@Override
	public String getColumnName (int col) {
		return columnNames[col];
	}

	/**
	 * A blank model to start with, when the entry has no constituents.
	 */
	public ConstituentsModel () {
		// The tag column and the constituent list stay null here, with a row count of zero.
		constituentIndexColumn = new Vector<Integer>();
		constituentTextColumn = new Vector<String>();
		constituentLemmaColumn = new Vector<String>();
		tags = new Vector<Vector<String>>();
		inflectivityColumn = new Vector<Odmiennosc>();
	}

	/**
	 * Returns the constituent at specified index.
	 * @param index the position in the list of constituents
	 * @return the constituent at the position
	 */
	public Czlon getElementAt (int index) {
		return listOfConstituents.elementAt(index);
	}

	/**
	 * Toggles the inflectivity of the constituent and stores it in the database.
	 * @param value    the new value (not used)
	 * @param rowIndex the row index
	 * @param colIndex the column index (usually represented by a GUI-displayed table column number)
	 */
	public void setValueAt (Object value, int rowIndex, int colIndex) {
		if (colIndex == 4) { // inflectivity column
			Odmiennosc inflectivity = inflectivityColumn.elementAt(rowIndex);
			// The value passed in is ignored; each edit flips ODMIENNY and NIEODMIENNY. SPACJA is
			// reported and left unchanged.
			switch (inflectivity) {
				case SPACJA:
					System.err.println(Localisation.getString("ConstituentsModel.9"));
					return;
				case ODMIENNY:
					inflectivity = Odmiennosc.NIEODMIENNY;
					break;
				case NIEODMIENNY:
					inflectivity = Odmiennosc.ODMIENNY;
					break;
			}
			// The cell is replaced in place, so row order is kept. The constituent is updated and
			// then stored, so the view and the database agree.
			inflectivityColumn.removeElementAt(rowIndex);
			inflectivityColumn.add(rowIndex, inflectivity);
			listOfConstituents.elementAt(rowIndex).setOdmienny(inflectivity);
			DatabaseManager.getDB().store(listOfConstituents.elementAt(rowIndex));
		}
	}

	/**
	 * Makes it possible or not to edit a cell.
	 * @param rowIndex the row number that the returned information will be true for
	 * @param colIndex the column number that the returned information will be true for
	 * @return true for the inflectivity column of a non-space constituent, false in all other cases.
	 */
	public boolean isCellEditable (int rowIndex, int colIndex) {
		// Space constituents can never be edited, which keeps setValueAt from reaching its SPACJA
		// branch through the table.
		if (colIndex == 4 && inflectivityColumn.elementAt(rowIndex) != Odmiennosc.SPACJA)
			return true;
		else
			return false;
	}
}
