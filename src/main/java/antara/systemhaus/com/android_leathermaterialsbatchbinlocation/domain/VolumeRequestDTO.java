/*
 * Holds a volume as exchanged with the volume service. The activity sends one with only the
 * barcode and company code set, and reads back the number, id and observation. All eleven fields
 * are wrapper types or strings, so anything left unset stays null rather than zero.
 */
package antara.systemhaus.com.android_leathermaterialsbatchbinlocation.domain;

public class VolumeRequestDTO {



    private Long nrVolume;
    private Integer nrAno;
    private Integer idVolume;
    private String txVolumeBarcode;
    private String txObservacao;
    private String nmEmbalagem;
    private Integer cdEmpresa;
    private String dsDeposito;
    private String cdDeposito;
    private String cdPosicaoDeposito;
    private Integer idPosicaoDeposito;

    /**
     * Sets only the number, year, id and packaging name; the other seven fields stay null.
     */
    public VolumeRequestDTO(Long nrVolume, Integer nrAno, Integer idVolume, String nmEmbalagem) {
        this.nrVolume = nrVolume;
        this.nrAno = nrAno;
        this.idVolume = idVolume;
        this.nmEmbalagem = nmEmbalagem;
    }

    /**
     * The activity builds requests from this constructor, then sets the barcode and company code.
     */
    public VolumeRequestDTO() {
    }

    /**
     * Shown in an editable field, so the value sent with the transfer may differ from the one
     * returned here.
     */
    public String getTxObservacao() {
        return txObservacao;
    }

    public void setTxObservacao(String txObservacao) {
        this.txObservacao = txObservacao;
    }

    /**
     * Copied into the transfer request's idVolume when a bin is scanned.
     */
    public Integer getIdVolume() {
        return idVolume;
    }

    public void setIdVolume(Integer idVolume) {
        this.idVolume = idVolume;
    }

    /**
     * Shown through String.valueOf, so a null number displays as the text null.
     */
    public Long getNrVolume() {
        return nrVolume;
    }

    public void setNrVolume(Long nrVolume) {
        this.nrVolume = nrVolume;
    }

    public Integer getNrAno() {
        return nrAno;
    }

    public void setNrAno(Integer nrAno) {
        this.nrAno = nrAno;
    }

    public Integer getIdPosicaoDeposito() {
        return idPosicaoDeposito;
    }

    public void setIdPosicaoDeposito(Integer idPosicaoDeposito) {
        this.idPosicaoDeposito = idPosicaoDeposito;
    }

    public String getCdPosicaoDeposito() {
        return cdPosicaoDeposito;
    }

    public void setCdPosicaoDeposito(String cdPosicaoDeposito) {
        this.cdPosicaoDeposito = cdPosicaoDeposito;
    }

    public String getCdDeposito() {
        return cdDeposito;
    }

    public void setCdDeposito(String cdDeposito) {
        this.cdDeposito = cdDeposito;
    }

    public String getDsDeposito() {
        return dsDeposito;
    }

    public void setDsDeposito(String dsDeposito) {
        this.dsDeposito = dsDeposito;
    }



    public Integer getCdEmpresa() {
        return cdEmpresa;
    }

    /**
     * Filled from the logged-in session's company code before the lookup is sent.
     */
    public void setCdEmpresa(Integer cdEmpresa) {
        this.cdEmpresa = cdEmpresa;
    }

    public String getNmEmbalagem() {
        return nmEmbalagem;
    }

    public void setNmEmbalagem(String nmEmbalagem) {
        this.nmEmbalagem = nmEmbalagem;
    }

    public String getTxVolumeBarcode() {
        return txVolumeBarcode;
    }

    /**
     * Receives the scanned code without its trailing newline.
     */
    public void setTxVolumeBarcode(String txVolumeBarcode) {
        this.txVolumeBarcode = txVolumeBarcode;
    }
}
