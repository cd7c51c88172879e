/*
 * Holds one AnswerAndQuestion row in public fields. The five-argument constructor fills phoneId,
 * name and codeId and leaves number null. The three-argument one fills phoneId, name and number
 * and leaves codeId null.
 */
package cardholder;

/**
 * One AnswerAndQuestion row: a card (PhonecodeInformation) or a code entry (daina_DetailDuain).
 */
public class CardItem {
    public String phoneId;
    public String name;
    public String number;
    public String codeId;

    public CardItem(String phoneId, String title, String backData, String frontData, String codeId) {
        this.phoneId = phoneId;
        this.name = title;
        this.codeId = codeId;
    }

    public CardItem(String phoneId, String codeTitle, String codeNumber) {
        this.phoneId = phoneId;
        this.name = codeTitle;
        this.number = codeNumber;
    }
}
