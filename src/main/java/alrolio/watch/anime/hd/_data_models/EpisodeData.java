/*
 * Immutable page data for one episode: a title, three EpisodeLink values and a list of ServerItem
 * entries, all fixed in the constructor.
 */
package alrolio.watch.anime.hd._data_models;

import java.util.List;

/**
 * One episode's page data. Neighbouring episodes and the parent anime are EpisodeLink references.
 */
public class EpisodeData {
    private final String title;
    private final EpisodeLink next, previous, anime;
    /**
     * The list is kept and returned exactly as passed in, so changes made through either reference
     * show up in the other.
     */
    private final List<ServerItem> servers;

    public EpisodeData(String title, EpisodeLink next, EpisodeLink previous, EpisodeLink anime, List<ServerItem> servers) {
        this.title = title;
        this.next = next;
        this.previous = previous;
        this.anime = anime;
        this.servers = servers;
    }

    public String getTitle() {
        return title;
    }

    public EpisodeLink getNext() {
        return next;
    }

    public EpisodeLink getPrevious() {
        return previous;
    }

    public EpisodeLink getAnime() {
        return anime;
    }

    public List<ServerItem> getServers() {
        return servers;
    }
}
