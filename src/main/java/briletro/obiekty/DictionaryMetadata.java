/*
 * Holds a dictionary's editing metadata (name, version, morphology, alphabet, equivalences,
 * per-key boolean constraint lists and concept hierarchies) and writes most of it as a
 * dictionary-metadata XML element. Hierarchies live in a Vector whose slots never shift: removal
 * writes null into the slot, so every remaining hierarchy keeps its position. toXML uses that
 * position as the id, and code that walks the list has to skip null slots.
 */
package briletro.obiekty;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import minenix.xml.XMLCreator;

/**
 * Przechowuje metadane istotne z punktu widzenia edycji słownika.
 */
public class DictionaryMetadata
{
	private Vector<Klasyfikacja> hierarchies = null;
	private String dictionaryName = "";
	
	private String morphology = null;
	private String alphabet = null;
	private String equivalences = null;
	/**
	 * Both version parts stay 0 until setDictionaryVersion is called, so a fresh instance writes
	 * version 0.0.
	 */
	private int majorVersion;
	private int minorVersion;
	private HashMap<String, Vector<Boolean>> fullDescriptionConstraints = null;
	
	/**
	 * Tworzy puste metadane slownika o podanej nazwie.
	 * @param name nazwa slownika
	 */
	public DictionaryMetadata(String name)
	{
		hierarchies = new Vector<Klasyfikacja>(0);
		fullDescriptionConstraints = new HashMap<String, Vector<Boolean>>();
		dictionaryName = name;
	}

	public Vector<Klasyfikacja> getHierarchies()
	{
		return hierarchies;
	}
	
	public Vector<Integer> getHierarchyIndices()
	{
		// Returns the positions of non-null slots, e.g. [A, null, B] gives [0, 2]; indexOf matches
		// with equals, which Klasyfikacja does not override, so each object maps to its first
		// slot.
		Vector<Integer> hierarchyIndices = new Vector<Integer>(hierarchies.size());
		for (Klasyfikacja hierarchy : hierarchies)
		{
			if(hierarchy != null)
			{
				hierarchyIndices.add(hierarchies.indexOf(hierarchy));
			}
		}
		return hierarchyIndices;
	}
	
	public Klasyfikacja getHierarchyAt(int index)
	{
		// Only the upper bound is checked; a too-large index prints a message and returns null,
		// and a removed slot also returns null.
		if(index < hierarchies.size())
		{
		    return hierarchies.elementAt(index);
		}
		else
		{
			System.err.println("DictionaryMetadata.3" 
					+ index + "DictionaryMetadata.4" + hierarchies.size());
        }
		
		return null;
	}

	public int getHierarchySize(int index)
	{
		// Counts every node of the hierarchy tree, root included; the slot must hold a hierarchy,
		// not null.
		return dfsHierarchySize(hierarchies.elementAt(index));
	}
	
	public HashMap<String, Vector<Boolean>> getFullDescriptionConstraints()
	{
		// Returns the live map, so the caller's changes affect this object.
		return fullDescriptionConstraints;
	}
	
	@Deprecated
	public void setFullDescriptionConstraints(
			HashMap<String, Vector<Boolean>> fullDescriptionConstraints)
	{
		this.fullDescriptionConstraints = fullDescriptionConstraints;
	}
	
	public void setFullDescriptionConstraint(String key, Vector<Boolean> constraint)
	{
		fullDescriptionConstraints.put(key, constraint);
	}
	
	private int dfsHierarchySize(Klasyfikacja root)
	{
		// Each node counts itself and adds its subtrees, e.g. a root with children A and B, where
		// A has one child, gives 1 + 2 + 1 = 4.
		int result = 1;
		
		if(root.getChildren().size() > 0)
		{
			for(Klasyfikacja h:root.getChildren())
			{
				result += dfsHierarchySize(h);
			}
			
			return result;
		}
		else
		{
			return result;
		}
	}
	
	public void addHierarchy(Klasyfikacja k)
	{
		hierarchies.addElement(k);
	}
	
	// Usuniete miejsce zostaje zastapione przez null, zeby indeksy pozostalych sie nie zmienily
	public void removeHierarchyAt(int index)
	{
		if(index < hierarchies.size())
		{
			// Removing index 1 of [A, B, C] leaves [A, null, C] with the size still 3.
			hierarchies.remove(index);
			hierarchies.add(index, null);
		}
		else
		{
			System.err.println("DictionaryMetadata.5" 
					+ index + "DictionaryMetadata.6" + hierarchies.size());
        }
	}
	
	public void removeAllHierarchies()
	{
		// Nulls every slot but keeps the Vector's length, so getHierarchyCount reports the old
		// count and later additions go after the empty slots.
		for(int i = 0; i < hierarchies.size(); i++)
		{
			removeHierarchyAt(i);
		}
	}

	
	public int getHierarchyCount()
	{
		// Null slots are counted along with live hierarchies.
		return hierarchies.size();
	}

	public String getMorphology()
	{
		return morphology;
	}

	public void setMorphology(String morphology)
	{
		this.morphology = morphology;
	}

	public boolean hasEquivalences()
	{
		if(equivalences != null)
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * @return the equivalences
	 */
	public String getEquivalences()
	{
		return equivalences;
	}

	/**
	 * @param equivalences the equivalences to set
	 */
	public void setEquivalences(String equivalences)
	{
		this.equivalences = equivalences;
	}

	public String getAlphabet()
	{
		return alphabet;
	}

	public void setAlphabet(String alphabet)
	{
		this.alphabet = alphabet;
	}
	
	public void setDictionaryName(String name)
	{
		dictionaryName = name;
	}
	
	public String getDictionaryName()
	{
		return dictionaryName;
	}

	public String toXML()
	{
		String xml = "";

		// The version is written as major.minor, e.g. 2 and 5 give dictionary-version="2.5";
		// equivalences and the constraint map are not written.
		xml += "<dictionary-metadata dictionary-name=\"" + XMLCreator.escapeAttribute(dictionaryName) 
		            + "\" dictionary-version=\"" + majorVersion +
		            "." + minorVersion + "\">" + "\n";
		
		if(morphology != null)
		{
			xml += "<morphology>\n";
			
			xml += XMLCreator.escapeContent(morphology);
			xml += "\n</morphology>\n";
		}

		if(alphabet != null)
		{
			xml += "<alphabet>\n";
			xml += XMLCreator.escapeContent(alphabet);
			xml += "\n</alphabet>\n";
		}
		
		Iterator<Klasyfikacja> it = hierarchies.iterator();
		// i also advances on null slots, so each hierarchy's id equals its slot index and stays
		// the same after removals.
		for(int i = 0; it.hasNext(); i++)
		{
			Klasyfikacja klasyfikacja  = it.next();
			if (klasyfikacja != null)
			{
				xml += "<city-concept-hierarchy id=\"" + i + "\">" + "\n";
				xml += klasyfikacja.toXML() + "\n";
				xml += "</city-concept-hierarchy>\n";
		    }
		}
		
		xml += "</dictionary-metadata>";

		return xml;
	}

	public void setDictionaryVersion(int majorVersion, int minorVersion)
	{
		this.majorVersion = majorVersion;
		this.minorVersion = minorVersion;
	}
	
	public void setDictionaryVersion(int[] version)
	{
		// Reads only the first two elements, so the array needs at least two.
		setDictionaryVersion(version[0], version[1]);
	}
	
	public int[] getDictionaryVersion()
	{
		// A new array on each call, so editing it leaves the stored version unchanged.
		int[] version = new int[]{majorVersion, minorVersion};
		
		return version;
	}
}
