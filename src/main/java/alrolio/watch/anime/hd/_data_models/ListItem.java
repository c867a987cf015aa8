package alrolio.watch.anime.hd._data_models;

/**
 * One row of the A-Z anime list: a name and its link.
 */
public class ListItem extends MyItem {

    public ListItem(String name, String link) {
        super(name, link);
    }
}
