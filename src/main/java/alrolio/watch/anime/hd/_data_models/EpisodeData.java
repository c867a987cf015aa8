package alrolio.watch.anime.hd._data_models;

import java.util.List;

/**
 * One episode's page data. Neighbouring episodes and the parent anime are EpisodeD references.
 */
public class EpisodeData {
    private final String title;
    private final EpisodeD next, previous, anime;
    /**
     * The list is kept and returned as passed, not copied.
     */
    private final List<ServerItem> servers;

    public EpisodeData(String title, EpisodeD next, EpisodeD previous, EpisodeD anime, List<ServerItem> servers) {
        this.title = title;
        this.next = next;
        this.previous = previous;
        this.anime = anime;
        this.servers = servers;
    }

    public String getTitle() {
        return title;
    }

    public EpisodeD getNext() {
        return next;
    }

    public EpisodeD getPrevious() {
        return previous;
    }

    public EpisodeD getAnime() {
        return anime;
    }

    public List<ServerItem> getServers() {
        return servers;
    }
}
