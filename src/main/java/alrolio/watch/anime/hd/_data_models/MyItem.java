package alrolio.watch.anime.hd._data_models;

/**
 * A name and the link it opens: a genre, type or status of a show.
 */
public class MyItem {
    private final String name, link;

    public MyItem(String name, String link) {
        this.name = name;
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }
}
