package alrolio.watch.anime.hd._data_models;

/**
 * One video server of an episode: its label and the player link.
 */
public class ServerItem extends MyItem {

    public ServerItem(String name, String link) {
        super(name, link);
    }
}
