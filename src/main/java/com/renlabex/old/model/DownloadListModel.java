/*
 * Entity for one item stored through DownloadListModelDao, with a nullable Long id and public
 * fields for the item's identifiers, text, links, date, favourite flag and progress. Fields can be
 * filled through the full constructor, through the no-argument constructor followed by setters, or
 * directly, since all but id are public. toString lists every field for logging.
 */
package com.renlabex.old.model;

import java.util.Date;

public class DownloadListModel {

    /**
     * Boxed, so unlike a primitive long it can hold null; this is the only private field and is
     * reached through getId and setId.
     */
    private Long id;

    /**
     * String fields default to empty rather than null with the no-argument constructor, though the
     * full constructor and setters can still store null.
     */
    public String content_id = "";

    public String name = "";

    public String description = "";

    public String link = "";

    public String thumbnail = "";

    /**
     * The only field without a default, so it is null until set.
     */
    public Date downloading_date;

    /**
     * The count is kept as text, not as a number.
     */
    public String view_count = "";

    public String exo_content_id = "";

    public String download_index = "";

    public String mimetype = "";

    /**
     * Defaults to true for objects made with the no-argument constructor.
     */
    public boolean isFavorite = true;

    public float downloading_percentage = 0f;

    public String reserve_column1 = "";

    /**
     * Assigns every column in declaration order, overwriting the field initializers, so a null
     * argument is stored as null.
     */
    public DownloadListModel(Long id, String content_id, String name, String description, String link, String thumbnail, Date downloading_date, String view_count, String exo_content_id, String download_index, String mimetype, boolean isFavorite, float downloading_percentage, String reserve_column1) {
        this.id = id;
        this.content_id = content_id;
        this.name = name;
        this.description = description;
        this.link = link;
        this.thumbnail = thumbnail;
        this.downloading_date = downloading_date;
        this.view_count = view_count;
        this.exo_content_id = exo_content_id;
        this.download_index = download_index;
        this.mimetype = mimetype;
        this.isFavorite = isFavorite;
        this.downloading_percentage = downloading_percentage;
        this.reserve_column1 = reserve_column1;
    }

    /**
     * Leaves the field defaults in place: empty strings, isFavorite true, percentage 0, and id and
     * date null.
     */
    public DownloadListModel() {
    }


    public String getContent_id() {
        return content_id;
    }

    public String getDescription() {
        return description;
    }

    public String getDownload_index() {
        return download_index;
    }

    public Date getDownloading_date() {
        return downloading_date;
    }

    public float getDownloading_percentage() {
        return downloading_percentage;
    }

    public String getExo_content_id() {
        return exo_content_id;
    }

    public Long getId() {
        return id;
    }

    /**
     * Named getIsFavorite rather than isFavorite, matching setIsFavorite.
     */
    public boolean getIsFavorite() {
        return isFavorite;
    }

    public String getLink() {
        return link;
    }

    public String getMimetype() {
        return mimetype;
    }

    public String getName() {
        return name;
    }

    public String getReserve_column1() {
        return reserve_column1;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getView_count() {
        return view_count;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDownload_index(String download_index) {
        this.download_index = download_index;
    }

    public void setDownloading_date(Date downloading_date) {
        this.downloading_date = downloading_date;
    }

    public void setDownloading_percentage(float downloading_percentage) {
        this.downloading_percentage = downloading_percentage;
    }

    public void setExo_content_id(String exo_content_id) {
        this.exo_content_id = exo_content_id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMimetype(String mimetype) {
        this.mimetype = mimetype;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReserve_column1(String reserve_column1) {
        this.reserve_column1 = reserve_column1;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setView_count(String view_count) {
        this.view_count = view_count;
    }

    /**
     * Strings are wrapped in single quotes while id, date, flag and percentage are not, so an
     * empty string prints as '' and a null date as null.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("DownloadListModel{");
        sb.append("id=").append(id);
        sb.append(", content_id='").append(content_id).append('\'');
        sb.append(", name='").append(name).append('\'');
        sb.append(", description='").append(description).append('\'');
        sb.append(", link='").append(link).append('\'');
        sb.append(", thumbnail='").append(thumbnail).append('\'');
        sb.append(", downloading_date=").append(downloading_date);
        sb.append(", view_count='").append(view_count).append('\'');
        sb.append(", exo_content_id='").append(exo_content_id).append('\'');
        sb.append(", download_index='").append(download_index).append('\'');
        sb.append(", mimetype='").append(mimetype).append('\'');
        sb.append(", isFavorite=").append(isFavorite);
        sb.append(", downloading_percentage=").append(downloading_percentage);
        sb.append(", reserve_column1='").append(reserve_column1).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
