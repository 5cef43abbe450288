/*
 * Carries one transfer request and its reply: a volume id, a bin-position identifier, a user name
 * and an observation, each with a plain getter and setter. The activity fills it before posting to
 * the transfer service and reads the id and position back for its toast.
 */
package antara.systemhaus.com.android_leathermaterialsbatchbinlocation.domain;

public class LeatherMaterialBinLocationDTO {


    private Integer idVolume;

    private String posicaoDepositoIdentifier;

    private String usuarioStamp;

    private String txObservacao;

    public String getTxObservacao() {
        return txObservacao;
    }

    public void setTxObservacao(String txObservacao) {
        this.txObservacao = txObservacao;
    }

    public Integer getIdVolume() {
        return idVolume;
    }

    public void setIdVolume(Integer idVolume) {
        this.idVolume = idVolume;
    }

    public String getUsuarioStamp() {
        return usuarioStamp;
    }

    public void setUsuarioStamp(String usuarioStamp) {
        this.usuarioStamp = usuarioStamp;
    }

    public String getPosicaoDepositoIdentifier() {
        return posicaoDepositoIdentifier;
    }

    public void setPosicaoDepositoIdentifier(String posicaoDepositoIdentifier) {
        this.posicaoDepositoIdentifier = posicaoDepositoIdentifier;
    }
}
