/*
 * Holds one deposit or withdrawal record, with every field, amounts and timestamps included, kept
 * as text exactly as supplied. Nothing is parsed, checked or linked between fields: status and
 * showStat are set separately, and the balance is not worked out from the amount. Values are only
 * read and written through getter/setter pairs and printed by toString for logging.
 */
package com.synerel.sibi.entity;

/**
 * 充币|提币详情
 */
public class RechargeDetail {

    /**
     * Record identifier; it is also the first value in the toString output.
     */
    private String id;

    /**
     * 发送时间
     */
    private String sendimeTimestamp;
    /**
     * 提币地址
     */
    private String toAddress;
    /**
     * 提币状态
     */
    private String status;
    /**
     * 提币状态（显示用）
     */
    private String showStat;
    /**
     * 最后一次修改状态的时间
     */
    private String configTimestamp;

    /**
     * 提币改动金额
     */
    private String doubleAmount;

    /**
     * 提币之前账户余额
     */
    private String doubleBalance;

    /**
     * 是否为平台内提币
     */
    private String isInnerTransfer;

    /**
     * 区块hash
     */
    private String addHash;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSendimeTimestamp() {
        return sendimeTimestamp;
    }

    public void setSendimeTimestamp(String sendimeTimestamp) {
        this.sendimeTimestamp = sendimeTimestamp;
    }

    public String getToAddress() {
        return toAddress;
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Does not touch showStat, so a status change needs both setters called to keep the stored
     * code and its display text matching.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getShowStat() {
        return showStat;
    }

    public void setShowStat(String showStat) {
        this.showStat = showStat;
    }

    public String getConfigTimestamp() {
        return configTimestamp;
    }

    public void setConfigTimestamp(String configTimestamp) {
        this.configTimestamp = configTimestamp;
    }

    /**
     * Returned as the raw string; callers that need arithmetic must parse it, and a null or empty
     * value comes back unchanged.
     */
    public String getDoubleAmount() {
        return doubleAmount;
    }

    public void setDoubleAmount(String doubleAmount) {
        this.doubleAmount = doubleAmount;
    }

    public String getDoubleBalance() {
        return doubleBalance;
    }

    public void setDoubleBalance(String doubleBalance) {
        this.doubleBalance = doubleBalance;
    }

    /**
     * The flag is kept as text and its values are not checked here, so callers compare it against
     * whatever values the source sends.
     */
    public String getIsInnerTransfer() {
        return isInnerTransfer;
    }

    public void setIsInnerTransfer(String isInnerTransfer) {
        this.isInnerTransfer = isInnerTransfer;
    }

    public String getAddHash() {
        return addHash;
    }

    public void setAddHash(String addHash) {
        this.addHash = addHash;
    }

    @Override
    public String toString() {
        // Null fields print as "null"; the closing " | " separates records when several are logged
        // on one line.
        StringBuffer buffer = new StringBuffer();
        buffer.append("id=").append(id).append(" ");
        buffer.append("sendimeTimestamp=").append(sendimeTimestamp).append(" ");
        buffer.append("toAddress=").append(toAddress).append(" ");
        buffer.append("status=").append(status).append(" ");
        buffer.append("showStat=").append(showStat).append(" ");
        buffer.append("configTimestamp=").append(configTimestamp).append(" ");
        buffer.append("doubleAmount=").append(doubleAmount).append(" ");
        buffer.append("doubleBalance=").append(doubleBalance).append(" ");
        buffer.append("isInnerTransfer=").append(isInnerTransfer);
        buffer.append(" | ");
        return buffer.toString();
    }
}
