/*
 * Plain holder for a note's stid, name, duration and file URL, with a toString for logging.
 */
package app.model;

public class NotesModel {

    public String stid;
    public String name;
    public String duration;
    public String file_url;

    public NotesModel() {
    }

    public NotesModel(String stid, String name, String duration, String file_url) {
        this.stid = stid;
        this.name = name;
        this.duration = duration;
        this.file_url = file_url;
    }

    @Override
    public String toString() {
        // Every value is wrapped in single quotes, so a null field prints as 'null', for example
        // NotesModel{stid='1', name='null', ...}.
        return "NotesModel{" +
                "stid='" + stid + '\'' +
                ", name='" + name + '\'' +
                ", duration='" + duration + '\'' +
                ", file_url='" + file_url + '\'' +
                '}';
    }
}
