/*
 * Immutable holder for one anime's detail data: titles, release text, summary, poster address, a
 * genre list, type and status items, and a numeric id. Values are set once in the constructor, and
 * the getters hand back the same references, including the genres list, which is stored without a
 * copy.
 */
package alrolio.watch.anime.hd._data_models;

import java.util.List;

public class AnimeModel {
    private final String title, second_title, released, summary, poster;
    private final List<MyItem> genres;
    private final MyItem type, status;
    private final int anime_id;

    /**
     * Argument order follows the field list, with anime_id last.
     */
    public AnimeModel(String title, String second_title, String released, String summary, String poster, List<MyItem> genres, MyItem type, MyItem status, int anime_id) {
        this.title = title;
        this.second_title = second_title;
        this.released = released;
        this.summary = summary;
        this.poster = poster;
        this.genres = genres;
        this.type = type;
        this.status = status;
        this.anime_id = anime_id;
    }

    public String getTitle() {
        return title;
    }

    public String getSecond_title() {
        return second_title;
    }

    public String getReleased() {
        return released;
    }

    public String getSummary() {
        return summary;
    }

    public String getPoster() {
        return poster;
    }

    public List<MyItem> getGenres() {
        return genres;
    }

    public MyItem getType() {
        return type;
    }

    public MyItem getStatus() {
        return status;
    }

    public int getAnime_id() {
        return anime_id;
    }
}
