package antara.systemhaus.com.android_leathermaterialsbatchbinlocation;

//Propositalmente "vazio"
//Esta Class faz trigger na geração automática dos Data Binding
public class DataBindingTriggerClass {}
