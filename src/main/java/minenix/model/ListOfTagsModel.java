/*
 * Shows the tags of one Czlon in a Swing list: update swaps in that constituent's tag vector,
 * notifies listeners and returns the model for chaining.
 */
package minenix.model;

import java.util.Vector;

import javax.swing.AbstractListModel;

import briletro.obiekty.Czlon;

public class ListOfTagsModel extends AbstractListModel {
        private static ListOfTagsModel model = null;

        public static ListOfTagsModel getModel() {
            if (model == null) model = new ListOfTagsModel();
            return model;
        }
        
        public String getElementAt(int index) {
        	// A negative index yields null instead of an exception.
        	if(index<0)
        		return null;
            return tags.elementAt(index);
        }
        public int indexOf(String item) {
            return tags.indexOf(item);
        }
        public int getSize() {
            return tags.size();
        }
        public ListOfTagsModel update(Czlon constituent) {
            // The constituent's own vector is used, not a copy, so later changes to it appear here
            // without an event.
            this.tags = constituent.getTags();
            this.fireContentsChanged(this, 0,getSize());
            return this;
        }
        public Vector<String> tags = new Vector<String>(); 
    }
